/*
 * Shows a book detail screen built from two ViewPager2s, a cover carousel on top and a pager of
 * per-book fragments below, both filled from the same list of BookCover. onViewCreated reads the
 * arguments and picks one of two paths: it fetches one book through BookDetailViewModel, or it
 * uses a passed list of covers and later appends more covers from viewModel.itemLiveData.
 * onBooksLoaded then builds both pagers, binds VPScrollLinkage and attaches the app bar offset
 * listener. Page selection updates viewModel.fromPage and the current book id, which the click
 * handlers and analytics reporters read. Bus events (registered in onCreate, unregistered in
 * onDestroy) and handler messages react only when they concern the current book.
 */
package com.torbedor.read.kt.bookdetail.fragment

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.ui.extension.view.DotImageView
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentBookDetailBinding
import com.torbedor.read.kt.bookdetail.BookDetailChapterListWindow
import com.torbedor.read.kt.bookdetail.VPScrollLinkage
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPFragmentAdapter
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventOpenBookSuccess
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.statistic.model.ClickBookDetailEndButtonEventModel
import com.torbedor.read.kt.statistic.model.ClickBookDetailTopButton
import com.torbedor.read.kt.transformer.ScaleInTransformer
import app.analytics2.AppPrefs
import app.analytics2.SensorDataReporter
import app.eventbus.SetWrapper
import app.navigation.DeepLinkBookOpener
import app.statistic.PageEventTracker
import app.download4.ChapterTaskManager
import app.text2.dpToPx
import app.text2.setRelativeDrawableTop
import app.vip.launcher.VipLauncher
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

/**
 * The root view is kept in rootView and reused by onCreateView, so the binding and the pagers
 * outlive a single view creation.
 */
class BookDetailFragmentV2 : BookStoreFragmentBase() {

    /**
     * Assigned only in onCreateView when no root view exists yet, so every other method depends on
     * onCreateView having run first.
     */
    lateinit var binding: FragmentBookDetailBinding
    /**
     * Taken from the title bar in setupTitleBar, starts invisible, and offsetListener hides it
     * again.
     */
    var titleText: TextView? = null
    /**
     * Found by id after the optional addRightDotIcon call, so it is null when batch buy is hidden
     * and showBatchDot then does nothing.
     */
    private var batchDotIcon: DotImageView? = null
    /**
     * Created only on the multi-book path in onViewCreated, so on the single-book path the bind
     * call in onBooksLoaded is skipped.
     */
    private var scrollLinkage: VPScrollLinkage? = null
    var chapterListWindow: BookDetailChapterListWindow? = null
    /**
     * Read from ARG_FROM_DETAIL_IN_READ, false when the argument is absent.
     */
    var fromDetailInRead: Boolean = false
    /**
     * One-shot flag: collapseAppBar sets it so the next offset callback keeps the title, and that
     * callback clears it again.
     */
    var suppressOffsetHide: Boolean = false
    /**
     * Filled from FromPage.from and passed as the first argument of iEventClick in onReadAction.
     */
    private var source: String? = ""

    val viewModel: BookDetailViewModel by viewModels()
    /**
     * Hides the title whenever the absolute offset is no larger than the app bar height, for
     * example offset -120 with height 300. The one call that follows collapseAppBar only resets
     * the flag.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (!suppressOffsetHide) {
            if (abs(verticalOffset) <= appBarLayout.height) {
                titleText?.visibility = View.INVISIBLE
            }
        } else {
            suppressOffsetHide = false
        }
    }
    /**
     * Page index that both pagers jump to after setup. It comes from the matching argument index
     * and is updated whenever the fragment pager settles.
     */
    private var currentPage = 0

    /**
     * Created once and reused across setupFragmentPager calls, so the item fragments it holds
     * survive a rebuild. onPageShow reads them.
     */
    private var fragmentAdapter: BookDetailVPFragmentAdapter? = null
    /**
     * Each callback is kept so that a repeated setup can unregister the old one first, leaving one
     * callback per pager.
     */
    private var headerPageCallback: ViewPager2.OnPageChangeCallback? = null
    private var fragmentPageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Builds both pagers from the same list, so index i refers to the same book in each. The
     * listener is removed before it is added, so repeated calls leave a single registration.
     */
    private fun onBooksLoaded(books: List<BookCover>?) {
        setupHeaderPager(books)
        setupFragmentPager(books)
        AppPrefs.putBoolean("HAS_VIEWED_BOOK", true)
        scrollLinkage?.bind(binding.vpHeader, binding.vpFragments, viewModel)
        with(binding.appBarTop) {
            removeOnOffsetChangedListener(offsetListener)
            addOnOffsetChangedListener(offsetListener)
        }
    }

    /**
     * Appends to the existing adapters instead of rebuilding them. A null or empty list is
     * ignored, and each append is skipped if that pager has no adapter yet.
     */
    private fun refreshBooks(books: List<BookCover>?) {
        if (books.isNullOrEmpty()) return
        val headerAdapter = binding.vpHeader.adapter as BookDetailVPHeaderAdapter?
        headerAdapter?.appendCovers(books)
        val fragmentAdapter = binding.vpFragments.adapter as BookDetailVPFragmentAdapter?
        fragmentAdapter?.appendCovers(books)
    }

    /**
     * isSaveEnabled is false so the pager does not restore its own position; the position comes
     * from currentPage instead. The transformer and callback are set before the adapter and
     * covers.
     */
    private fun setupHeaderPager(books: List<BookCover>?) {
        val pager = binding.vpHeader
        pager.isSaveEnabled = false
        pager.offscreenPageLimit = 1
        val adapter = BookDetailVPHeaderAdapter(pager.context)
        val transformer = createPageTransformer(pager)
        pager.setPageTransformer(transformer)
        headerPageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
        pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Positions past the end of the covers are ignored. Selecting the last cover, such as
            // index 4 of 5, calls fetchBookDetail to load more, and the selected cover's book_id
            // then becomes viewModel.fromPage.
            override fun onPageSelected(position: Int) {
                if (position >= adapter.covers.size) return
                if (position >= 0 && position == adapter.covers.size - 1) {
                    viewModel.fetchBookDetail()
                }
                pager.visibility = View.VISIBLE
                viewModel.fromPage = adapter.covers[position].book_id
                BEvent.firebaseEvent("book_detail_click", "scroll", viewModel.fromPage, "")
                reportButtonClick("滑动下一屏")
            }
        }.also { headerPageCallback = it })
        pager.adapter = adapter
        adapter.appendCovers(books)
        // Posted rather than run now, so the restored item is set after the covers have been
        // appended.
        APP.post { restoreHeaderPosition(pager) }
    }

    private fun setupFragmentPager(books: List<BookCover>?) {
        val pager = binding.vpFragments
        pager.isSaveEnabled = false
        pager.offscreenPageLimit = 1
        // Creates the adapter only on the first call and keeps it in the field.
        fragmentAdapter ?: BookDetailVPFragmentAdapter(this).also { fragmentAdapter = it }
        fragmentPageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Returns early for positions past the end. If the adapter or its covers are null,
                // the code goes on with a null book.
                fragmentAdapter?.covers?.let {
                    if (position >= it.size) return
                }
                val headerPager = binding.vpHeader
                val currentBook = fragmentAdapter?.covers?.get(position)
                BEvent.firebaseEvent("book_detail_click", "scroll", currentBook?.book_id, "")
                reportButtonClick("滑动下一屏")
                // Broadcasts the new position and book id on the bus, then makes that book id the
                // current one on the coordinate layout.
                SetWrapper.post(EventDetailPagerSelected(position, currentBook?.book_id))
                updateCurrentBookId(currentBook?.book_id)
            }

            // currentPage is recorded only when scrolling reaches idle, so it always holds a
            // settled page.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    setCurrentPageIndex(pager.currentItem)
                }
            }
        }.also { fragmentPageCallback = it })
        pager.adapter = fragmentAdapter
        fragmentAdapter?.appendCovers(books)
        APP.post { restoreFragmentPosition(pager) }
    }

    /**
     * Adds a 50dp margin and a 0.665 scale to each page. It pads the pager's inner RecyclerView
     * (assumed to be child 0) by margin plus 60dp on each side, with clipToPadding off so the
     * neighbouring pages show. coverRatio is the fraction of screen width left for the centre
     * page. For example, a 1080px width and a 330px offset give (1080 - 660) / 1080 ≈ 0.389.
     */
    private fun createPageTransformer(pager: ViewPager2): ViewPager2.PageTransformer {
        val transformer = CompositePageTransformer()
        val margin = dpToPx(50)
        transformer.addTransformer(MarginPageTransformer(margin))
        transformer.addTransformer(ScaleInTransformer(0.665f))
        val recyclerView = pager.getChildAt(0) as RecyclerView
        val offset = margin + dpToPx(60)
        recyclerView.setPadding(offset, 0, offset, 0)
        recyclerView.clipToPadding = false
        val displayRatio = (DeviceInfor.DisplayWidth() - offset * 2) / DeviceInfor.DisplayWidth().toFloat()
        viewModel.coverRatio = displayRatio
        return transformer
    }

    /**
     * A null result only hides the progress dialog. A loaded detail builds both pagers from its
     * book_list.
     */
    private fun onBookDetailLoaded(bookDetail: NewBookDetailBean?) {
        if (bookDetail == null) {
            APP.hideProgressDialog()
        } else {
            onBooksLoaded(bookDetail.book_list)
        }
    }

    /**
     * Used on the list path: a null book_list hides the progress dialog, otherwise the new covers
     * are appended to the existing pagers.
     */
    private fun onBookListChanged(bookDetail: NewBookDetailBean?) {
        if (bookDetail?.book_list == null) {
            APP.hideProgressDialog()
        } else {
            refreshBooks(bookDetail.book_list)
        }
    }

    /**
     * Skipped while a fake drag is running, so the drag is not interrupted.
     */
    private fun restoreHeaderPosition(pager: ViewPager2) {
        if (!pager.isFakeDragging) pager.currentItem = currentPage
    }

    private fun restoreFragmentPosition(pager: ViewPager2) {
        if (!pager.isFakeDragging) pager.currentItem = currentPage
    }

    private fun updateCurrentBookId(bookId: String?) {
        setCurrentBookId(bookId)
    }

    /**
     * The title starts invisible. The batch buy icon is added only when APP reports batch buy is
     * not hidden. The share icon, add-to-shelf and read buttons are wired in every case.
     */
    private fun setupTitleBar() {
        val zyTitleBar = binding.title
        titleText = zyTitleBar.titleView?.apply {
            setTextColor(APP.getResColor(R.color.font_black))
            this.paint.isFakeBoldText = true
            this.visibility = View.INVISIBLE
        }
        zyTitleBar.leftIconView.apply {
            setImageResource(R.drawable.icon_back)
        }
        zyTitleBar.setIconOnClickListener { onBackClicked(it) }
        if (!APP.isBatchBuyHidden()) {
            zyTitleBar.addRightDotIcon(R.id.title_iv_batch_detail, R.drawable.icon_batch_buy) { onBatchBuyClicked(it) }
        }
        batchDotIcon = zyTitleBar.findViewById(R.id.title_iv_batch_detail)
        zyTitleBar.addRightImage(R.drawable.icon_share_black) { onShareClicked(it) }
        binding.tvAddLibrary.setOnClickListener { onAddToShelfClicked(it) }
        binding.btnRead.setOnClickListener { onReadNowClicked(it) }
    }

    /**
     * Turns off the swipe-back gesture on the host activity, and does nothing when the fragment
     * has no activity.
     */
    private fun disableSwipeBack() {
         (activity as FragmentActivityBase?)?.setGuestureEnable(false)
    }

    /**
     * A null id is passed on as an empty string.
     */
    private fun setCurrentBookId(bookId: String?) {
        binding.coordinate.setCurrId(bookId ?: "")
    }

    /**
     * Runs only while the fragment is attached, then logs the share click against the current
     * book.
     */
    private fun onShareClicked(view: View) {
        activity?.let { activity ->
            viewModel.shareBook(activity)
            BEvent.firebaseEvent(
                "book_detail_click", "share", viewModel.fromPage,
                viewModel.bookDetail?.name
            )
            reportButtonClick("分享")
        }
    }

    /**
     * Starts the batch purchase for the current book and reports the click to three trackers.
     * fromPage is passed as both of the first two arguments of the top-button event.
     */
    private fun onBatchBuyClicked(view: View) {
        activity?.let { activity ->
            viewModel.buyBook(activity)
            BEvent.firebaseEvent(
                "book_detail_click", "galdelix", viewModel.fromPage,
                viewModel.bookDetail?.name
            )
            reportButtonClick("批量购买")
            PageEventTracker.handleEvent(
                ClickBookDetailTopButton.getClickBookDetailTopButton(
                    viewModel.fromPage,
                    viewModel.fromPage,
                    viewModel.bookDetail?.name
                )
            )
        }
    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    /**
     * The shelf status event is posted right after the add is requested, without waiting for its
     * result. The button itself changes when message 222 arrives.
     */
    private fun onAddToShelfClicked(view: View) {
        viewModel.addBookToShelf()
        BEvent.firebaseEvent(
            "book_detail_click", "addtolibrary", viewModel.fromPage,
            viewModel.bookDetail?.name
        )
        reportButtonClick("添加书架")
        reportEndButtonClick("Add to bookshelf")
        SetWrapper.post(EventUpdateBookOnShelfStatus(true))
    }

    /**
     * Read type 1 selects the "read now" analytics branch in onReadAction.
     */
    private fun onReadNowClicked(view: View) {
        onReadAction(1)
        reportEndButtonClick("Read Now")
    }

    fun bindBookView(view: View, bookId: String) {
        binding.coordinate.bindView(view, bookId)
    }

    /**
     * A non-empty filterIds marks the multi-book case, which reports type manybooksshow with
     * infoId, the source name and the current book. Otherwise type bookshow is reported with just
     * the book. The string template turns a null book name into the text "null". ifHasError adds
     * fail=1.
     */
    fun reportBookShow(ifHasError: Boolean = false) {
        val isMore = viewModel.filterIds?.isNotEmpty() == true
        val params = HashMap<String, String>()
        when (isMore) {
            true -> {
                params["type"] = "manybooksshow"
                params["id"] = viewModel.infoId
                params["name"] = fromPage?.fromName ?: ""
                params["bookid"] = viewModel.fromPage
                params["bookname"] = "${viewModel.bookDetail?.name}"
            }
            false -> {
                params["type"] = "bookshow"
                params["id"] = viewModel.fromPage
                params["name"] = "${viewModel.bookDetail?.name}"
            }
        }
        if (ifHasError) {
            params["fail"] = "1"
        }

        BEvent.firebaseEvent("book_detail_click", params)
    }

    private fun setCurrentPageIndex(position: Int) {
        currentPage = position
    }

    /**
     * Set from the FROM_PAGE_INFO argument. onReadAction checks its from value to decide whether
     * to finish instead of opening the book.
     */
    private var fromPage: FromPage? = null

    fun updateReadButton(enable: Boolean) {
        binding.btnRead.apply {
            isEnabled = enable
            text = getString(if (enable) R.string.book_detail_read_now else R.string.btn_copyright_protected)
        }
    }

    /**
     * Sets the flag first so the offset callback caused by collapsing keeps the title as it is. It
     * then moves the behavior offset to minus the app bar height, which is fully collapsed.
     * Nothing happens if the behavior is not an AppBarLayout.Behavior or is already at that
     * offset.
     */
    fun collapseAppBar() {
        suppressOffsetHide = true
        val binding = binding
        val behavior = (binding.appBarTop.layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior is AppBarLayout.Behavior) {
            if (behavior.topAndBottomOffset != -binding.appBarTop.height) {
                behavior.topAndBottomOffset = -binding.appBarTop.height
            }
        }
    }

    /**
     * Shows the dot with the text "OFF" or hides it, and does nothing when the icon was never
     * added.
     */
    fun showBatchDot(show: Boolean) {
        batchDotIcon?.let {
            if (show) {
                it.setDotText("OFF", true)
            } else {
                it.hideDot()
            }
        }
    }

    /**
     * Marks the item fragment at the current position as having a pending event and tracks the
     * enter. Any exception, such as a missing fragment at that position, is ignored.
     */
    override fun onPageShow() {
        super.onPageShow()
        try {
            val position = binding.vpFragments.getCurrentItem();
            val bookDetailItemFragment = fragmentAdapter?.fragments?.get(position);
            bookDetailItemFragment?.run {
                eventPending = true
                trackEnterBookDetail()
            }
        } catch (e: Exception) {
        }


    }

    /**
     * Nothing runs without arguments. The book id defaults to "0" and is trimmed. On the list path
     * the itemLiveData observer is attached before the pagers are built. currentPage takes the
     * index of the cover whose id matches, the last match if there are several. Every book_id must
     * parse as an Int, or toInt throws. filterIds is stored after onBooksLoaded, and before
     * reportBookShow reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            APP.showProgressDialog()
            val id = args.getString(ARG_BOOK_ID, "0").trim()
            viewModel.fromPage = id
            viewModel.infoId = args.getString(ARG_INFO_ID) ?: ""
            viewModel.infoType = args.getString(ARG_INFO_TYPE) ?: "section"
            fromDetailInRead = args.getBoolean(ARG_FROM_DETAIL_IN_READ, false)
            val bookIds = args.getSerializable(ARG_BOOK_IDS) as ArrayList<BookCover>?
            val filterIds = ArrayList<Int>()
            if (bookIds.isNullOrEmpty()) {
                viewModel.fetchBookDetail(id).observe(viewLifecycleOwner) { onBookDetailLoaded(it) }
            } else {
                scrollLinkage = VPScrollLinkage()
                viewModel.itemLiveData.observe(viewLifecycleOwner) { books ->
                    onBookListChanged(books)
                }
                bookIds.mapIndexed { index, book ->
                    if (id == book.book_id) {
                        currentPage = index
                    }
                    filterIds.add(book.book_id.toInt())
                }
                onBooksLoaded(bookIds)
                viewModel.filterIds = filterIds
            }
            setupTitleBar()
            // Read with a literal key, not one of the companion constants. A missing value leaves
            // source and fromPage unchanged.
            val fromPageInfo = args.getSerializable("FROM_PAGE_INFO") as FromPage?
            fromPageInfo?.let {
                source = it.from
                BEvent.iEventClick(it.from, "book_detail", it.fromType, it.fromId)
            }
            fromPage = fromPageInfo
            BEvent.firebaseScreenEvent("book_detail")
            reportBookShow()
        }
    }

    /**
     * Posted so swipe-back is disabled after the activity finishes its own setup.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        APP.post { disableSwipeBack() }
    }

    /**
     * When the root view already exists it is detached from its old parent so it can be returned
     * for a new container. The binding is inflated only once.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 已创建过的根视图直接复用
        val v = rootView
        if (v != null) {
            if (v.parent is ViewGroup) {
                val viewgroup = v.parent as ViewGroup
                viewgroup.removeView(v)
            }
        } else {
            binding = FragmentBookDetailBinding.inflate(inflater, container, false)
            rootView = binding.root
        }
        return rootView
    }

    /**
     * Hides the base class title bar, locks gestures when hosted in BookStoreMainActivity, and
     * registers for bus events. onDestroy unregisters them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowTitleBar(false)
        if (activity is BookStoreMainActivity) {
            (activity as BookStoreMainActivity).setGuestureLocked(true)
        }
        SetWrapper.register(this)
    }

    fun reportButtonClick(buttonName: String) {
        reportEvent("book_details_click", buttonName)
    }

    /**
     * Reports nothing until bookDetail is loaded. The "book_details_expose" event also sends tags,
     * is_normal_expose, error_code and is_add_bookshelf. Every other event sends button_click
     * instead. is_add_bookshelf is true when the book is not on the shelf.
     */
    fun reportEvent(event: String, buttonName: String = "") {
        viewModel.bookDetail?.let {
            val author = it.authorString
            val isAddBookshelf = !viewModel.isOnShelf(it.id)
            if ("book_details_expose" == event) {
                SensorDataReporter.trackEventPairs(
                    event,
                    "book_id", it.id.toString(),
                    "book_name", it.name,
                    "author", author,
                    "book_status", if (!it.is_complete) "链接" else "完结",
                    "tags", it.tagsJsonArray,
                    "chapter_cnt", it.chapter_count,
                    "word_cnt", it.word_count,
                    "score", it.score,
                    "is_normal_expose", true,
                    "error_code", "0",
                    "is_add_bookshelf", "$isAddBookshelf",
                    "discount_type", buildDiscountText(it),
                    "source", SensorDataReporter.detailOrReaderSource
                )
            } else {
                SensorDataReporter.trackEventPairs(
                    event,
                    "book_id", it.id.toString(),
                    "book_name", it.name,
                    "author", author,
                    "book_status", if (!it.is_complete) "链接" else "完结",
                    "chapter_cnt", it.chapter_count,
                    "word_cnt", it.word_count,
                    "score", it.score,
                    "discount_type", buildDiscountText(it),
                    "button_click", buttonName,
                    "source", SensorDataReporter.detailOrReaderSource
                )
            }
        }
    }

    /**
     * Joins the free, promo and batch labels with spaces and trims them. A free book with a
     * non-blank end time, fee_unit 10, promo_type 2 and has_batch_discount 1 gives "全本限免 限时折扣
     * 批量折扣". With only promo_type 1 the leading space is trimmed. When nothing applies the result
     * is an empty string.
     */
    private fun buildDiscountText(book: BookDetail): String {
        var discountText = ""
        if (book.is_free) {
            discountText += if (book.free_end_time.isBlank()) {
                "全本免费"
            } else if (book.fee_unit == 10) {
                "全本限免"
            } else {
                "限免${book.chapter_begin}章"
            }
        }

        if (book.promo_type == 1) {
            discountText += " 限时优惠"
        } else if (book.promo_type == 2) {
            discountText += " 限时折扣"
        }

        if (book.has_batch_discount == 1) {
            discountText += " 批量折扣"
        }

        return discountText.trim()
    }

    /**
     * Uses fromPage as both page_key and book_id, and "none" as the name when no detail is loaded.
     */
    private fun reportEndButtonClick(button: String) {
        val clickEventModel = ClickBookDetailEndButtonEventModel()
        clickEventModel.page_key = viewModel.fromPage
        clickEventModel.button = button
        clickEventModel.book_id = viewModel.fromPage
        clickEventModel.book_name = viewModel.bookDetail?.name ?: "none"
        PageEventTracker.handleEvent(clickEventModel)

    }

    /**
     * Unregisters from the bus before the base teardown, then clears the app-wide current book id.
     */
    override fun onDestroy() {
        SetWrapper.unregister(this)
        super.onDestroy()
        APP.currentBookId = ""
    }

    /**
     * Messages 222 and 223 act only when obj equals the current book id: 222 marks the book as
     * added to the shelf, 223 shows a failure toast. 90071 is forwarded to VipLauncher. 122 acts
     * only when obj equals the book file path: it sets state 3, opens the book online and marks it
     * as added.
     */
    override fun handleMessage(message: Message) {
        when (message.what) {
            222 -> {
                val bookId = message.obj as String?
                if (viewModel.fromPage == bookId) {
                    updateAddShelfButton(true)
                }
            }
            223 -> {
                val bookId = message.obj as String
                if (viewModel.fromPage == bookId) {
                    APP.showToast(R.string.book_detail_add_bookshelf_fail)
                }
            }
            90071 -> VipLauncher.handleMessage(message)
            122 -> {
                val filePath = viewModel.getBookFilePath()
                val tag = message.obj
                if (tag != null && tag == filePath) {
                    APP.updateBookState(filePath, 3)
                    ChapterTaskManager.openBookOnline(filePath, 0, true)
                    updateAddShelfButton(true)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Ignored unless the fragment is attached and the detail's id matches fromPage. This keeps
     * other book detail fragments from opening a window. A new chapter list window is built on
     * each event and kept so the back key can dismiss it.
     */
    @Subscribe
    fun onShowChapters(bookDetail: BookDetail?) {
        if (context != null && bookDetail != null) {
            if (viewModel.fromPage != bookDetail.id.toString()) return
            val application = APP.getCurrentContext()
            chapterListWindow = BookDetailChapterListWindow(application)
            chapterListWindow?.apply {
                this.bookId = bookDetail.id.toString()
                this.bookName = bookDetail.name
                this.bookCoverUrl = bookDetail.cover
                this.bookType = bookDetail.type
                this.isComplete = bookDetail.is_complete
                this.feeUnit = bookDetail.fee_unit
                fullName = bookDetail.full_name
                show(APP.getCurrActivity())
            }
            BEvent.firebaseEvent("book_detail_click", "catalog", bookDetail.id.toString(), bookDetail.name)
            reportButtonClick("目录")
        }
    }


    /**
     * The detail source is set before any logging. Read types 1 and 2 log different events, and
     * any other type logs nothing but still goes on. When the screen was opened from "read", the
     * activity finishes instead of opening the book.
     */
    fun onReadAction(readType: Int) {
        // 设置详情页来源为书籍详情页
        SensorDataReporter.setDetailOrReaderSource("书籍详情页")
        when (readType) {
            1 -> {
                BEvent.firebaseEvent("book_detail_click", "read", viewModel.fromPage, viewModel.bookDetail?.name)
                BEvent.iEventClick(source, "detail_trial", "${viewModel.infoId}_${viewModel.infoType}", viewModel.fromPage)
                reportButtonClick("点击开始阅读")
            }
            2 -> {
                BEvent.firebaseEvent("book_detail_click", "slide_read", viewModel.fromPage, viewModel.bookDetail?.name)
                BEvent.iEventClick(source, "slide_read", "${viewModel.infoId}_${viewModel.infoType}", viewModel.fromPage)
                reportButtonClick("预览进入正文")
            }
        }

        if (fromPage?.from == "read") {
            activity?.finish()
            return
        }

        viewModel.openBook(readType)
    }

    /**
     * After a successful add the button is disabled and dimmed to 0.5 with the added icon.
     * Otherwise enable sets both its enabled state and its alpha.
     */
    fun updateAddShelfButton(success: Boolean, enable: Boolean = true) {
        if (success) {
            binding.tvAddLibrary.setText(R.string.book_detail_have_added_bookshelf)
            binding.tvAddLibrary.isEnabled = false
            binding.tvAddLibrary.alpha = 0.5f
            binding.tvAddLibrary.setRelativeDrawableTop(ContextCompat.getDrawable(binding.tvAddLibrary.context, R.drawable.icon_library_added))

        } else {
            binding.tvAddLibrary.setText(R.string.book_detail_add_bookshelf)
            binding.tvAddLibrary.isEnabled = enable
            binding.tvAddLibrary.alpha = if (!enable) 0.5f else 1f
            binding.tvAddLibrary.setRelativeDrawableTop(ContextCompat.getDrawable(binding.tvAddLibrary.context, R.drawable.icon_add_library))
        }
    }

    /**
     * Logs the open only for the book this fragment shows.
     */
    @Subscribe
    fun onOpenBookSuccessEvent(openBookSuccessEvent: EventOpenBookSuccess) {
        if (viewModel.fromPage == openBookSuccessEvent.bookId) {
            BEvent.iEventClick("detail", "", "open_book", openBookSuccessEvent.bookId)
        }
    }

    /**
     * The back key goes to DeepLinkBookOpener first. It then dismisses a showing chapter window,
     * or finishes the activity when there is none. Back is always consumed, and other keys go to
     * the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (DeepLinkBookOpener.getInstance().handleBackPress()) {
                return true
            }
            val window = chapterListWindow
            if (window == null || !window.isShowing) {
                activity?.finish()
            } else {
                window.dismiss()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Argument keys read in onViewCreated. newInstance sets no arguments, so the caller must
     * supply them, or onViewCreated does nothing.
     */
    companion object {

        const val ARG_BOOK_IDS = "mBookIds"
        const val ARG_BOOK_ID = "mBookId"
        const val ARG_INFO_TYPE = "mInfoType"
        const val ARG_INFO_ID = "mInfoId"
        const val ARG_SOURCE = "mSource"
        const val ARG_FROM_DETAIL_IN_READ = "from_detail_in_read"

        @JvmStatic
        fun newInstance(): BookDetailFragmentV2 = BookDetailFragmentV2()
    }
}
