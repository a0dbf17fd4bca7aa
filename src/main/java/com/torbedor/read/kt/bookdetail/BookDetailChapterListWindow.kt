/*
 * Shows a book's chapter catalog in a side gesture window and opens a chapter when a row is
 * tapped. build inflates the layout, fills the header from the book fields and starts the first
 * page request. loadChapterList fetches one page at a time from BookDetailRepository. Its callback
 * creates the list adapter on the first non-empty page and gives it a load-more listener that
 * calls loadChapterList again, so scrolling drives the next pages. The loading flag and the two
 * page counters are shared by these calls and stop duplicate or extra requests. The inner
 * adapter's openChapter chooses between opening the book directly, reading a local file and the
 * browser purchase flow.
 */
package com.torbedor.read.kt.bookdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.JNI.runtime.LayoutCore
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.model.ChapterBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.ui.window.AbsGestureWindow
import com.torbedor.iReader.ui.window.WindowControl
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.statistic.model.FromPageParam

import app.bookstore.ImageLoadUtil
import app.analytics2.SensorDataReporter
import com.torbedor.iReader.theme.NightThemeManager
import app.navigation.DeepLinkBookOpener
import app.download4.ChapterTaskManager
import app.bookdetail3.BookDetailRepository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailChapterListWindow : AbsGestureWindow {

    /**
     * Set by show; the first successful page uses it to build the adapter, so it must be set
     * before any response arrives.
     */
    lateinit var activity: Activity
    /**
     * Created lazily in show; every other use goes through a safe call, so dismiss or isShowing
     * before show does nothing or returns false.
     */
    var control: WindowControl? = null

    var isComplete: Boolean = false
    /**
     * Zero means the total is not known yet, which lets the first request through the guard in
     * loadChapterList.
     */
    private var pageCount: Int = 0
    private var currentPage: Int = 0
    /**
     * Blocks overlapping requests; both callbacks clear it.
     */
    private var loading: Boolean = false

    /**
     * Parsed with Integer.parseInt before each request, so a non-numeric value throws, while zero
     * or a negative id sends no request.
     */
    var bookId: String = "0"
    /**
     * 0 maps the saved file to .ebk3 and any other value to .epub; 1 gets the local-epub check and
     * 2 never reads a local file online.
     */
    var bookType: Int = 0
    /**
     * 10 selects buy source 3; every other value selects 1.
     */
    var feeUnit: Int = 0
    var fullName: String = ""
    var bookName: String = ""
    var bookCoverUrl: String = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun build(id: Int) {
        super.build(id)

        disableFocus()
        enableAnimation()
        val view = mInflater.inflate(R.layout.pop_detail_chapter_list, null) as ViewGroup
        // The panel is 88.75% of the screen width; for example, 1080 px gives 958 px after
        // truncation.
        addRoot(
            view,
            LinearLayout.LayoutParams(
                (APP.getDisplayMetrics(context).widthPixels * 0.8875f).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        NightThemeManager.addNightView(view)

        // Tapping the top area closes the window, using the same window id as show and dismiss.
        view.findViewById<View>(R.id.cl_top).setOnClickListener {
            control?.run {
                dissmiss(900000015)
            }
        }

        findViewById<TextView>(R.id.tv_title)?.run {
            text = bookName
        }

        findViewById<TextView>(R.id.tv_status)?.run {
            text = if (isComplete) {
                APP.getString(R.string.book_status_finished)
            } else {
                ""
            }
        }

        findViewById<ImageView>(R.id.iv_cover)?.run {
            ImageLoadUtil.loadImageDefault(findViewById(R.id.iv_cover), bookCoverUrl)
        }

        // Both request callbacks hide this dialog, even when a page comes back empty.
        APP.showProgressDialog()
        loadChapterList()
    }

    // 是否已经显示
    val isShowing: Boolean
        // 是否已经显示
        get() {
            var result = false
            control?.run {
                result = isShowing(900000015)
            }
            return result
        }

    fun show(activity: Activity) {
        this.activity = activity
        if (control == null) control = WindowControl(activity)
        control?.show(
            900000015, this
        )
        BEvent.firebaseScreenEvent("book_catalog")
    }

    fun dismiss() {
        control?.run {
            dissmiss(900000015)
        }
    }

    /**
     * Treats every touch point as inside this window.
     */
    override fun contains(x: Float, y: Float): Boolean {
        return true
    }

    private fun loadChapterList() {
        // For example, once page 3 of 3 is loaded, 1 <= 3 <= 3 holds and nothing more is
        // requested.
        if (loading || (1 <= pageCount && pageCount <= currentPage)) {
            return
        }
        val id = Integer.parseInt(bookId)
        if (id > 0) {
            loading = true
            // Asks for the page after the last one loaded, with 20 chapters per page.
            BookDetailRepository().getBookComments(id, currentPage + 1, 20)
                .enqueue(object : Callback<Result<BookChapterListBean>> {
                    override fun onFailure(call: Call<Result<BookChapterListBean>>, t: Throwable) {
                        APP.hideProgressDialog()
                        t.printStackTrace()
                        loading = false
                    }

                    override fun onResponse(
                        call: Call<Result<BookChapterListBean>>,
                        response: Response<Result<BookChapterListBean>>
                    ) {
                        APP.hideProgressDialog()
                        val result = response.body()
                        val chapterList = result?.body
                        // A null or empty page appends nothing and shows no end footer; only the
                        // loading flag is reset.
                        if (chapterList?.data != null && chapterList.data!!.isNotEmpty()) {
                            // The list views are changed on the UI thread.
                            APP.runOnUiThread {
                                findViewById<RecyclerView>(R.id.rv_container)?.let {
                                    // The adapter is created only once, on the first non-empty
                                    // page, and later pages reuse it.
                                    if (it.adapter == null) {
                                        val manager = LinearLayoutManager(
                                            it.context,
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                        it.layoutManager = manager
                                        val chapterListAdapter = InnerChapterListAdapter(activity)
                                        chapterListAdapter.setLoadMoreListener(object :
                                            BaseRVLoadMoreAdapter.OnLoadMoreListener {
                                            override fun onRetry() {
                                                loadChapterList()
                                            }

                                            override fun onLoadMore() {
                                                loadChapterList()
                                            }

                                            override fun onFooterClick(view: View?) {
                                            }
                                        })
                                        it.adapter = chapterListAdapter
                                    }

                                    val adapter = it.adapter as InnerChapterListAdapter
                                    // The counters come from the server's paging data and are not
                                    // incremented locally.
                                    currentPage = chapterList.page.current_page
                                    pageCount = chapterList.page.page_count

                                    adapter.appendData(chapterList.data)
                                    // Shows the loading footer after each page and switches it to
                                    // the end footer once the last page has arrived.
                                    adapter.showLoading()

                                    if (currentPage == pageCount) {
                                        adapter.showLoadEnd()
                                    }
                                }
                            }
                        }
                        loading = false
                    }
                })
        }
    }

    inner class InnerChapterListAdapter(activity: Activity) :
        BaseRVLoadMoreAdapter<ChapterBean>(activity) {

        /**
         * This is the footer placeholder row the load-more adapter adds, marked with load status
         * 1.
         */
        override fun createLoadMoreBean(): ChapterBean {
            val bean = ChapterBean()
            bean.mLoadStatus = 1
            return bean
        }

        override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
            val context = this@BookDetailChapterListWindow.context
            return BaseRVHolder.create(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.book_detail_chapter_list_item, parent, false)
            )
        }

        override fun onBindContentViewHolder(holder: BaseRVHolder, position: Int) {
            val bean = items?.get(position) as ChapterBean
            holder.setText(R.id.tv_name, bean.mName)

            val freeTextView = holder.findView(R.id.tv_free) as TextView
            // Shows the free label for chapters priced at zero or below.
            freeTextView.visibility =
                if (bean.mPrice <= 0f) View.VISIBLE else View.GONE
            // Opens the chapter first, then logs the click with the book and chapter ids and
            // names.
            holder.itemView.setOnClickListener {
                openChapter(bean)

                val map = HashMap<String, String>()
                map["type"] = "catalogclick"
                map["id"] = bookId
                map["name"] = bookName
                map["cid"] = bean.mId.toString()
                map["cname"] = bean.mName
                BEvent.firebaseEvent("book_detail_click", map)
            }
        }

        /**
         * Every content row uses the same view type.
         */
        override fun getContentViewType(position: Int): Int {
            return 1
        }

        /**
         * The chapter id doubles as the position passed to every opener.
         */
        private fun openChapter(bean: ChapterBean) {
            SensorDataReporter.setDetailOrReaderSource("书籍详情页_目录")
            val position = bean.mId
            if (bookType == 1) {
                val bookPath = (PATH.getBooksDir() + fullName) + ".epub"
                if (FILE.isExist(bookPath)) {
                    val property = LayoutCore.getFileBookProperty(bookPath)
                    // Opens directly when the local epub has no property, is not a trial, or the
                    // chapter is free; otherwise it falls through to the paid path below.
                    if (property == null || !property.isZYEpubTrail() || bean.mPrice == 0.0) {
                        DeepLinkBookOpener.getInstance().openBookByType(
                            bookId, fullName, bookType, position,
                            FromPageParam("书籍详情页", "bookdetail", bookId)
                        )
                        return
                    }
                } else if (bean.mPrice == 0.0) {
                    DeepLinkBookOpener.getInstance().openBookByType(
                        bookId, fullName, bookType, position,
                        FromPageParam("书籍详情页", "bookdetail", bookId)
                    )
                    return
                }
            }

            var savePath =
                PATH.getBooksDir() + fullName + if (bookType == 0) ".ebk3" else ".epub"
            val expectBuySource = if (feeUnit == 10) {
                3
            } else {
                1
            }
            // Reads the local file only for buy source 1 when the book type is not 2 and the file
            // exists; a position of 0 is raised to 1.
            if (expectBuySource == 1 && bookType != 2 && FILE.isExist(
                    savePath
                )
            ) {
                ChapterTaskManager.openBookOnline(savePath, Math.max(1, position), false)
            } else {
                // Every other case goes to the browser flow, with the buy source and chapter name
                // tagged "chapter_list".
                DeepLinkBookOpener.getInstance().openBookInBrowser(
                    APP.getCurrActivity(), feeUnit, bookId,
                    savePath, expectBuySource, position.toString(),
                    bean.mName, bookType, "chapter_list"
                )
            }
        }

    }

}
