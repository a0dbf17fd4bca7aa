/*
 * Shows a book's chapter catalogue in a gesture window: a header with title, completion status and
 * cover sits above a RecyclerView filled 20 chapters at a time from BookDetailRepository. Callers
 * set the public book fields and then call show(activity), which stores the activity and displays
 * the window through WindowControl under one fixed id. build() inflates the layout, fills the
 * header and starts the first fetch. fetchChapters and the adapter's load-more listener drive
 * paging through currentPage and pageCount, which only the UI-thread response handler updates.
 * Tapping a row hands the chapter to DeepLinkBookOpener, which either opens it by type or opens it
 * from the current activity, depending on bookType, the local file and the chapter price.
 */
package com.torbedor.read.kt.window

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

import image.ImageLoader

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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.navigation.DeepLinkBookOpener

import com.torbedor.iReader.theme.NightThemeManager

import app.bookdetail3.BookDetailRepository

/**
 *  File describe:书籍详情-章节列表弹框
 *
 */
class BookDetailChapterListWindow : AbsGestureWindow {

    /**
     * Total page count reported by the server; it stays 0 until the first page arrives, and
     * fetchChapters reads any value below 1 as unknown.
     */
    private var pageCount = 0
    var feeUnit: Int = 0
    var bookId: String = "0"
    /**
     * Assigned only in show(); it must be set before the first page arrives, because the adapter
     * is built with it.
     */
    lateinit var activity: Activity
    var complete: Boolean = false
    private var loading: Boolean = false
    var bookName: String = ""
    var bookCoverUrl: String = ""
    var control: WindowControl? = null
    var fullName: String = ""
    /**
     * Number of the last page received, so each request asks for currentPage + 1.
     */
    private var currentPage = 0
    var bookType = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    override fun build(id: Int) {
        super.build(id)
        disableFocus()
        enableAnimation()
        val root: ViewGroup =
            mInflater.inflate(R.layout.pop_detail_chapter_list, null) as ViewGroup
        // The root takes 88.75% of the screen width and the full height; for example, 1080 px
        // gives 958 px after toInt().
        addRoot(
            root,
            LinearLayout.LayoutParams((APP.getDisplayMetrics(context).widthPixels * 0.8875f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        )
        NightThemeManager.addNightView(root)

        // Touching the top area dismisses this window through the same WindowControl id that show
        // and closeWindow use.
        root.findViewById<View>(R.id.cl_top).setOnClickListener {
            control?.dissmiss(900000015)
        }

        val tvTitle: TextView? = findViewById(R.id.tv_title)
        tvTitle?.text = bookName

        val tvStatus: TextView? = findViewById(R.id.tv_status)
        tvStatus?.text = APP.getString(if (complete) R.string.label_completed else R.string.label_to_be_update)

        val ivCover: ImageView? = findViewById(R.id.iv_cover)
        if (ivCover != null) {
            // View.findViewById returns the view itself when its own id matches, so iv is ivCover.
            val iv = ivCover.findViewById<ImageView>(R.id.iv_cover)
            ImageLoader.load(iv, bookCoverUrl)
        }

        // fetchChapters hides this dialog on every exit: an invalid bookId, a failure or a
        // response.
        APP.showProgressDialog()
        fetchChapters()
    }

    private fun fetchChapters() {
        // A fetch runs while the page count is still unknown or the last received page does not
        // exceed it. For example, with pageCount 3 and currentPage 2, the next request asks for
        // page 3 with 20 items.
        if (1 > pageCount || currentPage <= pageCount) {
            // The default bookId "0" or a negative id stops here, and a non-numeric bookId makes
            // toInt() throw.
            if (bookId.toInt() <= 0) {
                APP.hideProgressDialog()
                return
            }
            loading = true
            BookDetailRepository().getBookComments(bookId.toInt(), currentPage + 1, 20).enqueue(object :
                Callback<Result<BookChapterListBean>> {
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
                    val body: Result<BookChapterListBean>? = response.body()
                    val listData: BookChapterListBean? =
                        body?.body as BookChapterListBean?
                    if (listData?.data?.isNotEmpty() == true) {
                        // The adapter and the paging fields are changed only on the UI thread.
                        APP.runOnUiThread(Runnable {
                            val container: RecyclerView? = findViewById(R.id.rv_container)
                            if (container == null) return@Runnable

                            // The adapter and its load-more listener are created once, on the
                            // first non-empty page, and later pages reuse them.
                            if (container.adapter == null) {
                                container.layoutManager =
                                    LinearLayoutManager(container.context, LinearLayoutManager.VERTICAL, false)
                                val listAdapter = InnerChapterListAdapter(activity)
                                listAdapter.setLoadMoreListener(object : BaseRVLoadMoreAdapter.OnLoadMoreListener {

                                    // Both load-more and retry just request the next page, guarded
                                    // by the page check in fetchChapters.
                                    override fun onLoadMore() {
                                        fetchChapters()
                                    }

                                    override fun onRetry() {
                                        fetchChapters()
                                    }

                                    override fun onFooterClick(view: View?) {
                                    }
                                })
                                container.adapter = listAdapter
                            }

                            val chapterListAdapter = container.adapter as InnerChapterListAdapter
                            // The paging state is taken from the server's page info rather than
                            // counted locally.
                            currentPage = listData!!.page.current_page
                            pageCount = listData.page.page_count
                            chapterListAdapter.appendData(listData.data)
                            // The load-more item is shown after every append and replaced by the
                            // end marker once the last page has been received.
                            chapterListAdapter.showLoading()
                            if (currentPage == pageCount) {
                                chapterListAdapter.showLoadEnd()
                            }
                        })
                    }
                    loading = false
                }
            })
        }
    }

    fun isComplete(): Boolean = complete

    fun isControlShowing(): Boolean {
        // Returns false while control is null.
        return control?.isShowing(900000015) ?: false
    }

    fun closeWindow() {
        control?.dissmiss(900000015)
    }

    fun show(activity: Activity){
        this.activity = activity
        // Reuses an existing WindowControl, so repeated show() calls go through the same
        // controller.
        if (control == null) {
            control = WindowControl(activity)
        }
        control?.show(900000015, this)
        BEvent.firebaseScreenEvent("book_catalog")
    }

    /**
     * Reports every point as lying inside the window.
     */
    override fun contains(x: Float, y: Float): Boolean {
        return true
    }

    inner class InnerChapterListAdapter(activity: Activity) :
        BaseRVLoadMoreAdapter<ChapterBean>(activity) {

        override fun createLoadMoreBean(): ChapterBean {
            // Supplies the load-more item the base adapter asks for, marked with mLoadStatus 1.
            return ChapterBean().apply { mLoadStatus = 1 }
        }

        override fun onCreateContentViewHolder(group: ViewGroup?, i: Int): BaseRVHolder {
            return BaseRVHolder.getRecyclerHolder(
                this@BookDetailChapterListWindow.context,
                LayoutInflater.from(this@BookDetailChapterListWindow.context).inflate(R.layout.book_detail_chapter_list_item, group, false)
            )
        }

        /**
         * Every content row shares one view type and the book_detail_chapter_list_item layout.
         */
        override fun getContentViewType(i: Int): Int {
            return 1
        }

        override fun onBindContentViewHolder(holder: BaseRVHolder, i: Int) {
            // Throws with a cast-style message if the items list or the entry at i is null.
            val bean = this.items?.get(i) ?: throw (NullPointerException("null cannot be cast to non-null type com.torbedor.iReader.nativeBookStore.model.ChapterBean"))
            holder.setText(R.id.tv_name, bean.mName)
            val tvFree = holder.getView(R.id.tv_free) as TextView
            // A zero or negative price shows the free label.
            if (bean.mPrice <= 0) {
                tvFree.visibility = View.VISIBLE
            } else {
                tvFree.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                // The chapter is opened first, and then the click is logged with the book's and
                // the chapter's ids and names.
                openChapter(bean)
                val eventVal = HashMap<String, String>()
                eventVal["type"] = "catalogclick"
                eventVal["id"] = bookId
                eventVal["name"] = bookName
                eventVal["cid"] = bean.mId.toString()
                eventVal["cname"] = bean.mName
                BEvent.firebaseEvent("book_detail_click", eventVal)
            }
        }

        private fun openChapter(bean: ChapterBean) {
            val chapterId = bean.mId

            // For bookType 1, when the local .epub exists, the chapter opens by type if the file's
            // property is null or not isZYEpubTrail, or if the chapter price is exactly 0.0. With
            // no local file, only a 0.0 price opens it by type. Every other case falls through to
            // openBookFromActivity below.
            if (bookType == 1) {
                val fileFullPath = PATH.getBooksDir().toString() + this@BookDetailChapterListWindow.fullName + ".epub"
                if (FILE.isExist(fileFullPath)) {
                    val fileBookProperty = LayoutCore.getFileBookProperty(fileFullPath)
                    if (fileBookProperty == null || !fileBookProperty.isZYEpubTrail) {
                        DeepLinkBookOpener.getInstance()
                            .openBookByType(
                                bookId,
                                fullName,
                                bookType,
                                chapterId, null
                            )
                        return
                    }
                    if (bean.mPrice == 0.0) {
                        DeepLinkBookOpener.getInstance()
                            .openBookByType(
                                bookId,
                                fullName,
                                bookType,
                                chapterId, null
                            )
                        return
                    }
                } else if (bean.mPrice == 0.0) {
                    DeepLinkBookOpener.getInstance()
                        .openBookByType(
                            bookId,
                            fullName,
                            bookType,
                            chapterId, null
                        )
                    return
                }
            }

            // bookType 0 maps to .ebk3 and any other type to .epub, appended after the books
            // directory and fullName.
            val chapterFileName: String = PATH.getBooksDir().toString() + fullName + if (bookType == 0) ".ebk3" else ".epub"

            // feeUnit 10 selects nParam 3, and every other fee unit passes 1.
            val nParam = if (feeUnit == 10) 3 else 1

            DeepLinkBookOpener.getInstance().openBookFromActivity(APP.getCurrActivity(), feeUnit, bookId, chapterFileName, nParam, chapterId.toString(), bookType)
            // Only this fall-through path sends the analytics event; the early returns after
            // openBookByType skip it.
            BEvent.gaEvent("NativeStoreActivity", "bookdetailcatalog_chapter", "bookdetailcatalog_chapter_" + bookId, null)
        }
    }
}
