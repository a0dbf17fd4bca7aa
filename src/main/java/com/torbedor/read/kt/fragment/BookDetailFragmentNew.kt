/*
 * Shows a book's details as two linked ViewPager2 pagers: a carousel of covers on top and a pager
 * of detail pages below. onViewCreated copies the arguments into the shared BookDetailViewModel.
 * It then either builds both pagers from a passed list of covers, observing itemLiveData for a
 * longer list later, or loads the single book and builds them from the result. Page callbacks keep
 * the two pagers on the same index and keep viewModel.bookId pointing at the visible book.
 * Title-bar actions, handleMessage and onShowChapters all act on, or filter by, that bookId. The
 * CatalogNavigator registration made in onCreate is undone in onDestroy.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.ui.extension.view.DotImageView
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.BookDetailVPFragmentAdapter
import com.torbedor.read.kt.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.transformer.ScaleInTransformer
import com.torbedor.read.kt.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.window.BookDetailChapterListWindow
import app.eventbus.SetWrapper as CatalogNavigator
import kotlin.jvm.JvmStatic
import app.navigation.DeepLinkBookOpener
import org.greenrobot.eventbus.Subscribe
import app.text2.DensityUtils
import app.download4.ChapterTaskManager

class BookDetailFragmentNew : BookStoreFragmentBase() {

    /**
     * Argument keys read in onViewCreated; newInstance attaches no Bundle, so the caller must set
     * arguments or onViewCreated returns before building anything.
     */
    companion object {
        const val ARGUMENTS_BOOK_ID = "mBookId"
        const val ARGUMENTS_BOOK_IDS = "mBookIds"
        const val ARGUMENTS_INFO_TYPE = "mInfoType"
        const val ARGUMENTS_INFO_ID = "mInfoId"

        @JvmStatic
        fun newInstance(): BookDetailFragmentNew {
            val fragment = BookDetailFragmentNew()
            return fragment
        }
    }

    /**
     * Tracking info read from the "from_page_info" argument; its fromName goes into the
     * "manybooksshow" event.
     */
    private var fromPage: FromPage? = null

    /**
     * Created once by showViewPagerData and reused on later calls; cleared in onDestroyView so a
     * new view hierarchy gets a fresh adapter.
     */
    private var pagerAdapter: BookDetailVPFragmentAdapter? = null

    /**
     * Kept so a repeat call to showViewPagerData can unregister the previous callback first;
     * otherwise every old callback would also fire on each page change.
     */
    private var headerPageCallback: ViewPager2.OnPageChangeCallback? = null

    private var fragmentPageCallback: ViewPager2.OnPageChangeCallback? = null


    /**
     * Shared state for the screen: bookId is rewritten on every page switch and read by the
     * buttons, handleMessage and onShowChapters.
     */
    val viewModel: BookDetailViewModel by viewModels()

    /**
     * Index of the opened book within the passed cover list; the header pager jumps there after
     * its covers are added, and it stays 0 if no id matches.
     */
    private var bookPosition: Int = 0
        private set
    var titleView: TextView? = null
    var chapterListWindow: BookDetailChapterListWindow? = null
    /**
     * Source name passed to iEventClick when the read button is tapped.
     */
    private var fromName: String? = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posted to run later on APP, after the current work, and only applied when the host is a
        // FragmentActivityBase.
        APP.post(Runnable {
            val context = activity as FragmentActivityBase?
            if (context != null) {
                context.setGuestureEnable(false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowTitleBar(false)
        val activity = activity
        if (activity is BookStoreMainActivity) {
            activity.setGuestureLocked(true)
        }
        CatalogNavigator.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A reused rootView is detached from its old parent first, because Android throws
        // IllegalStateException when a view that still has a parent is added to a new container.
        if (rootView != null) {
            if (rootView.parent is ViewGroup) {
                (rootView.parent as ViewGroup).removeView(rootView)
            }
            return rootView
        }
        rootView = inflater.inflate(R.layout.fragment_book_detail, container, false)
        return rootView
    }

    override fun onDestroy() {
        CatalogNavigator.unregister(this)
        super.onDestroy()
        // Clears the global current-book id and both pager adapters when the fragment is
        // destroyed.
        APP.mCurrentBookId = ""
        view?.findViewById<ViewPager2>(R.id.vp_header)?.adapter = null
        view?.findViewById<ViewPager2>(R.id.vp_fragments)?.adapter = null
    }

    /**
     * Subscriber for BookDetail events: a book other than the one shown is ignored, so with bookId
     * "12" an event for id 34 opens nothing.
     */
    @Subscribe
    fun onShowChapters(bookDetail: BookDetail?) {
        if (context == null || bookDetail == null) {
            return
        }
        if (!(viewModel.bookId == bookDetail.id.toString())) {
            return
        }
        // The window is stored in chapterListWindow so that onKeyDown can close it on back.
        chapterListWindow = BookDetailChapterListWindow(
                APP.getCurrentContext()).apply {
            this.bookId = bookDetail.id.toString()
            bookName = bookDetail.name
            bookCoverUrl = bookDetail.cover
            bookType = bookDetail.type
            complete = bookDetail.is_complete
            feeUnit = bookDetail.fee_unit
            fullName = bookDetail.full_name
            show(APP.getCurrActivity())
        }

        BEvent.firebaseEvent("book_detail_click", "catalog", bookDetail.id.toString(), bookDetail.name)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments ?: return

        APP.hideProgressDialog()

        // Missing id falls back to "0"; trim removes stray spaces before the value becomes
        // viewModel.bookId.
        val bookId = arguments.getString(ARGUMENTS_BOOK_ID, "0").trim()
        viewModel.bookId = bookId

        //变量设置
        val fromId = arguments.getString(ARGUMENTS_INFO_ID, "")
        // The info type defaults to "section" and the info id to an empty string.
        val fromType = arguments.getString(ARGUMENTS_INFO_TYPE, "section")
        viewModel.infoId = fromId
        viewModel.infoType = fromType

        // A non-empty cover list switches the screen into multi-book swipe mode; otherwise only
        // the requested book is loaded.
        val bookIds = arguments.getSerializable(ARGUMENTS_BOOK_IDS) as ArrayList<BookCover>?
        val recommendIds = ArrayList<Int>()

        if (bookIds != null && bookIds.isNotEmpty()) {
            // Observed before the pagers exist so that a later full list, requested by the header
            // callback at the last cover, is appended through updateBookList.
            viewModel.itemLiveData.observe(viewLifecycleOwner) {
                if (it != null) {
                    //得到了全部书籍的数据
                    val bookList = it.book_list
                    if (bookList != null) {
                        updateBookList(bookList)
                    }
                }
            }

            //创建id集合
            bookIds.forEachIndexed { i, b ->
                if (bookId == b.book_id) {
                    bookPosition = i
                }
                recommendIds.add(b.book_id.toInt())
            }

            //初始化ViewPager
            showViewPagerData(bookIds)

            viewModel.recommendIds = recommendIds
        } else {
            // Single-book path: the pagers are built from the book_list of the loaded result once
            // it arrives.
            viewModel.loadBookDetail(bookId).observe(viewLifecycleOwner) {
                if (it != null) {
                    showViewPagerData(it.book_list)
                }
            }
        }

        initTitleBar()

        //基本埋点
        val pageInfo = arguments.getSerializable("from_page_info") as FromPage?
        if (pageInfo != null) {
            fromName = pageInfo.from
            BEvent.iEventClick(pageInfo.from, "book_detail", pageInfo.fromType, pageInfo.fromId)
        }
        fromPage = pageInfo
        BEvent.firebaseScreenEvent("book_detail")

        // Built right away, so when bookDetail is still null the name fields become the string
        // "null" through toString.
        val map = HashMap<String?, String?>()
        // recommendIds is filled only in the multi-book path, which picks the "manybooksshow"
        // type.
        if (recommendIds.isNotEmpty()) {
            map["type"] = "manybooksshow"
            map["id"] = viewModel.infoId
            map["name"] = fromPage?.fromName ?: ""
            map["bookid"] = viewModel.bookId
            map["bookname"] = viewModel.bookDetail?.name.toString()
        } else {
            map["type"] = "bookshow"
            map["id"] = viewModel.bookId
            map["name"] = viewModel.bookDetail?.name.toString()
        }

        /**
         * # 书籍详情
        type:

        bookshow/manybooksshow

        id:

        bookshow:是书籍id
        manybooksshow:是上一页传的id
        name:

        bookshow:是书籍名称
        manybooksshow:是上一页传的name
        bookid:

        manybooksshow:是书籍id
        bookname:

        manybooksshow:是书籍名称
         */
        BEvent.firebaseEvent("book_detail_click", map)
    }

    /**
     * 显示界面数据
     */
    private fun showViewPagerData(bookList: List<BookCover>?) {
        view?.findViewById<ViewPager2>(R.id.vp_header)?.let { viewPage ->
            viewPage.setSaveEnabled(false)
            // Keeps one page on each side alive so the neighbouring covers stay drawn inside the
            // padded carousel.
            viewPage.offscreenPageLimit = 1

            val headerAdapter = BookDetailVPHeaderAdapter(viewPage.context)
            val pageTransformer = createPageTransformer(viewPage)
            viewPage.setPageTransformer(pageTransformer)
            headerPageCallback?.let { viewPage.unregisterOnPageChangeCallback(it) }
            viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Skips positions beyond the loaded covers.
                    if (position >= headerAdapter.covers.size) {
                        return
                    }
                    // Reaching the last cover (not the first) requests the full list, e.g. with 3
                    // covers position 2 triggers loadBookDetail(); the result comes back through
                    // itemLiveData.
                    if (position > 0 && position == headerAdapter.covers.size - 1) {
                        viewModel.loadBookDetail() //加载全部的书籍数据
                    }
                    viewPage.scrollTo(0, 0)
                    // Switches the screen's current book, then moves the lower pager to the same
                    // index; each pager's callback sets the other, and selecting the page already
                    // shown does not fire onPageSelected again.
                    viewModel.bookId = headerAdapter.covers[position].book_id

                    view?.findViewById<ViewPager2>(R.id.vp_fragments)?.setCurrentItem(position)

                    BEvent.firebaseEvent("book_detail_click", "scroll", viewModel.bookId, "")

                }
            }.also { headerPageCallback = it })
            // The adapter is attached before the covers are added, and positioning is posted so
            // that setCurrentItem runs after the new items are in place.
            viewPage.adapter = headerAdapter
            headerAdapter.addCovers(bookList)
            // 定位到当前书籍
            APP.post(Runnable {
                viewPage.setCurrentItem(bookPosition, false)
            })
        }

        // Skipped when the fragment has no activity, since the fragment adapter is created from
        // this fragment.
        if (activity != null) {
            view?.findViewById<ViewPager2>(R.id.vp_fragments)?.let { vp ->
                vp.setSaveEnabled(false)
                vp.offscreenPageLimit = 1
                if (pagerAdapter == null) {
                    pagerAdapter = BookDetailVPFragmentAdapter(this)
                }
                fragmentPageCallback?.let { vp.unregisterOnPageChangeCallback(it) }
                vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                    override fun onPageSelected(position: Int) {
                        // Ignores positions past the covers, but only when the adapter has a
                        // covers list.
                        if (pagerAdapter?.covers != null && position >= pagerAdapter?.covers!!.size) {
                            return
                        }
                        view?.findViewById<ViewPager2>(R.id.vp_header)?.let { vpHeader ->
                            vpHeader.scrollTo(0, 0)
                            vpHeader.setCurrentItem(position)
                            val bookId = pagerAdapter?.covers?.get(position)?.book_id
                            BEvent.firebaseEvent("book_detail_click", "scroll", bookId, "")
                            // Announces the selected index to other subscribers after the header
                            // pager has been moved to it.
                            CatalogNavigator.post(EventDetailPagerSelected(position))
                        }

                    }
                }.also { fragmentPageCallback = it })
                vp.adapter = pagerAdapter
                pagerAdapter?.addCovers(bookList)
            }
        }
    }

    /**
     * Kept so updateBatchIcon can mark the dot on the batch-buy icon later.
     */
    private var batchIcon: DotImageView? = null

    private fun initTitleBar() {
        view?.findViewById<ZYTitleBar>(R.id.title)?.let { actionBar ->
            titleView = actionBar.titleView?.also { title ->
                title.setTextColor(APP.getResColor(R.color.font_black))
                //仅仅进行加粗效果
                title.paint.isFakeBoldText = true
                // The title starts invisible; titleView is public so other code can reach it.
                title.visibility = View.INVISIBLE
            }

            actionBar.leftIconView.setImageResource(R.drawable.icon_back)
            actionBar.setIconOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.finish()
                }
            })
            // Batch-buy icon: calls buyBook with the host activity and logs the tap against the
            // current bookId.
            actionBar.addRightDotIcon(R.id.title_iv_batch_detail, R.drawable.icon_batch_buy,
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            activity?.let {
                                viewModel.buyBook(it)
                                BEvent.firebaseEvent("book_detail_click", "galdelix", viewModel.bookId, viewModel.bookDetail?.name)
                            }
                        }
                    });
            batchIcon = actionBar.findViewById(R.id.title_iv_batch_detail)

            actionBar.addRightImage(R.drawable.icon_share_black,
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            activity?.let {
                                viewModel.shareBook(it)
                                BEvent.firebaseEvent("book_detail_click", "share", viewModel.bookId, viewModel.bookDetail?.name)
                            }
                        }
                    })
        }

        // Tapping add-to-library calls collectBook; the label changes only when
        // updateAddLibraryState runs.
        view?.findViewById<TextView>(R.id.tv_add_library)?.let { addTv ->
            addTv.setOnClickListener {
                viewModel.collectBook()
                BEvent.firebaseEvent("book_detail_click", "addtolibrary", viewModel.bookId, viewModel.bookDetail?.name)
            }
        }

        view?.findViewById<MaterialButton>(R.id.btn_read)?.let { readBtn ->
            readBtn.setOnClickListener {
                viewModel.openBook()
                BEvent.firebaseEvent("book_detail_click", "read", viewModel.bookId, viewModel.bookDetail?.name)

                // The info field joins infoId and infoType with an underscore, e.g. "88_section".
                BEvent.iEventClick(fromName, "detail_trial", viewModel.infoId + "_" + viewModel.infoType, viewModel.bookId)

            }
        }
    }

    /**
     * An added book shows the "added" text and is disabled at half opacity; otherwise the button
     * is restored and enabled.
     */
    fun updateAddLibraryState(isAdd: Boolean) {
        val addTv = view?.findViewById<TextView>(R.id.tv_add_library)
        if (addTv != null) {
            if (isAdd) {
                addTv.setText(R.string.book_detail_have_added_bookshelf)
                addTv.isEnabled = false
                addTv.alpha = 0.5F
            } else {
                addTv.setText(R.string.book_detail_add_bookshelf)
                addTv.isEnabled = true
                addTv.alpha = 1F
            }
        }
    }

    /**
     * Only a true value changes the icon; false leaves any existing dot text untouched.
     */
    fun updateBatchIcon(isAdd: Boolean) {
        if (isAdd) {
            batchIcon?.setDotText("OFF", true)
        }
    }

    /**
     * The branches for 223 and 222 act only when msg.obj matches viewModel.bookId, so messages for
     * other pages are dropped; msg.obj must be a String or the cast throws.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            223 -> {
                val bookId = msg.obj as String
                if (viewModel.bookId == bookId) {
                    APP.showToast(R.string.book_detail_add_bookshelf_fail)
                }
            }

            222 -> {
                val bookId = msg.obj as String
                if (viewModel.bookId == bookId) {
                    updateAddLibraryState(true)
                }
            }

            122 -> {

                // Here msg.obj is compared with getBookFilePath(), and that same value is passed
                // to updateBookStatus and openBookOnline.
                val bookId = viewModel.getBookFilePath()
                if (msg.obj == null || msg.obj != bookId) {
                    return
                }

                APP.updateBookStatus(bookId, 3)
                ChapterTaskManager.openBookOnline(bookId, 0, true)

                updateAddLibraryState(true)

            }
        }
    }

    /**
     * 设置viewPager
     */
    private fun createPageTransformer(viewPage: ViewPager2): ViewPager2.PageTransformer {
        // Example: a 50dp margin plus 60dp gives 110dp of side padding, and with clipToPadding off
        // the neighbouring covers, scaled to 0.665, stay visible in that padding.
        val pageTransformer = CompositePageTransformer()
        val marginValue = DensityUtils.dp2px(50)
        pageTransformer.addTransformer(MarginPageTransformer(marginValue)) //设置页面间距
        pageTransformer.addTransformer(ScaleInTransformer(0.665f)) //进行缩放
        val recyclerView: RecyclerView =
                viewPage.getChildAt(0) as RecyclerView
        val padding: Int = DensityUtils.dp2px(60) + marginValue
        recyclerView.setPadding(padding, 0, padding, 0) // 设置页边内边距
        recyclerView!!.clipToPadding = false // 不裁剪padding区域
        return pageTransformer
    }


    /**
     * Order for back: the deep-link opener first, then an open chapter window, otherwise the
     * activity finishes; back is always consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (DeepLinkBookOpener.getInstance().handleBackPress()) return true
            //处理章节目录弹窗
            if (chapterListWindow?.isControlShowing() == true) {
                chapterListWindow?.closeWindow()
                return true
            }
            activity?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Appends the longer list to both adapters; an empty list changes nothing.
     */
    private fun updateBookList(bookList: List<BookCover>) {
        if (bookList.isNullOrEmpty()) {
            return
        }

        //更新HeaderViewPager的数据
        view?.findViewById<ViewPager2>(R.id.vp_header)?.let {
            val adapter = it.adapter as BookDetailVPHeaderAdapter?
            adapter?.addCovers(bookList)
        }

        //更新fragmentPages的数据
        view?.findViewById<ViewPager2>(R.id.vp_fragments)?.let {
            val adapter = it.adapter as BookDetailVPFragmentAdapter?
            adapter?.addCovers(bookList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter here makes the next showViewPagerData create a new one for the new
        // views.
        pagerAdapter = null
    }

}
