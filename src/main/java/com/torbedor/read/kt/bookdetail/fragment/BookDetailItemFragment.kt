/*
 * Shows one book's detail page inside a pager hosted by BookDetailFragmentV2. onCreate copies the
 * fragment arguments into BookDetailItemViewModel, and onViewCreated observes loadBookDetail: a
 * null result shows a retry view, and a list builds a BookDetailItemMainAdapter into the scroll
 * container. bindDetail pushes the loaded BookDetail into the shared BookDetailViewModel and into
 * the host's buttons and title. The fields eventPending, paused and pageStartTime gate the
 * enter-page statistic so that it is sent once and then waits until onPause or the fee-window
 * event re-arms it. Event bus subscriptions are active only between onResume and onPause.
 */
package com.torbedor.read.kt.bookdetail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import android.text.TextUtils as StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.databinding.FragmentBookDetailItemBinding
import com.torbedor.read.kt.bookdetail.adapter.BookDetailItemMainAdapter
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventExitReadPageOnCloseFeeWindow
import com.torbedor.read.kt.statistic.model.EnterBookDetailEventModel
import app.eventbus.SetWrapper
import app.text2.dpToPx
import app.kit.ActivityStack
import app.booklist4.BooklistUtils
import org.greenrobot.eventbus.Subscribe
import com.google.gson.Gson as JsonConverter
import app.statistic.PageEventTracker

class BookDetailItemFragment : BookStoreFragmentBase() {

    /**
     * Assigned in onCreateView, so it must not be touched before the view is created.
     */
    lateinit var binding: FragmentBookDetailItemBinding

    val viewModel: BookDetailItemViewModel by viewModels()

    var viewPager: ViewPager2? = null

    var detailViewModel: BookDetailViewModel? = null

    var parentDetailFragment: BookDetailFragmentV2? = null

    var mainAdapter: BookDetailItemMainAdapter? = null

    var pageStartTime = ""

    var paused = false
    /**
     * While true, the next trackEnterBookDetail or trackEnterBookDetailFor call sends the event.
     * It is cleared only after a send that had a host fragment attached.
     */
    var eventPending = true

    /**
     * Set when the pager selects a different book. onPause consumes it by scrolling this page back
     * to the top.
     */
    private var needScrollReset = false

    /**
     * Becomes false after a failed load, and onResume then tracks with a placeholder book instead
     * of the loaded detail.
     */
    var dataLoaded = true

    var expanded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAutoRefresh(false)
        pageStartTime = ActivityStack.getPreciseTime().toString()
        viewModel.fragment = this
        // Missing arguments fall back to empty strings, or to false for the trial-content flag.
        viewModel.topicId = arguments?.getString("bookId") ?: ""
        viewModel.infoId = arguments?.getString("infoId") ?: ""
        viewModel.infoType = arguments?.getString("infoType") ?: ""
        viewModel.clearTrialContent = arguments?.getBoolean("from_detail_in_read", false) ?: false
        (activity as FragmentActivityBase).setGuestureEnable(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvNetError.setOnClickListener {
            binding.mdProgress.visibility = View.VISIBLE
            binding.tvNetError.visibility = View.GONE
            viewModel.loadBookDetail()
        }
        binding.mdProgress.visibility = View.VISIBLE
        // A null result counts as a load failure. In that case the error view is shown and the
        // parent reports the book show. If this page is the book the detail screen was opened on,
        // the enter event is also sent. The progress bar is hidden in both branches.
        viewModel.loadBookDetail().observe(viewLifecycleOwner) {
            if (it == null) {
                dataLoaded = false
                binding.tvNetError.visibility = View.VISIBLE

                parentDetailFragment?.reportBookShow(true)

                if (viewModel.topicId == detailViewModel?.fromPage) {
                    // Parsing "{}" yields a BookDetail with default fields, and only its id is
                    // filled so the statistic still identifies the book.
                    val book = JsonConverter().fromJson("{}", BookDetail::class.java)
                    book.id = viewModel.topicId.toInt()
                    trackEnterBookDetailFor(book)
                }
            } else {
                dataLoaded = true
                bindItemList(it)
                binding.tvNetError.visibility = View.GONE
            }
            binding.mdProgress.visibility = View.GONE
        }
    }

    private fun bindDetail() {
        viewModel.bookDetail?.let {
            APP.bookLang = it.lang.toString()

            detailViewModel?.let { viewModel ->
                viewModel.bookDetail = it
            }

            parentDetailFragment?.let { host ->
                val addIcon = it.copyright_limited == null || it.copyright_limited != 1
                val readOnly = !host.viewModel.isOnShelf(it.id)
                host.updateAddShelfButton(readOnly, addIcon)
                host.showBatchDot(it.has_batch_discount == 1)
                host.updateReadButton(addIcon)
                host.titleText?.text = it.name
                host.reportEvent("book_details_expose")
            }
        }
    }

    private fun bindItemList(itemList: List<IBookModelItem>) {
        // Returns when the fragment is detached, because the adapter below needs requireContext.
        if (context == null) return
        val preBookId = viewModel.topicId
        // Only the page matching fromPage binds and tracks as soon as its data arrives. Other
        // pages do this in onResume.
        if (preBookId == detailViewModel?.fromPage) {
            bindDetail()
            trackEnterBookDetail()
        }

        expanded = viewModel.expanded

        mainAdapter = BookDetailItemMainAdapter(requireContext(), binding.llContainer, this)
            .apply {
                bookDetail = viewModel.bookDetail
                items = itemList as MutableList<IBookModelItem>
                APP.bookLang = bookDetail?.lang.toString()
            }

        APP.hideProgressDialog()

        // Subtracting 1dp makes the title appear just before the first child fully leaves the
        // screen.
        val offset = dpToPx(1)

        // Show the title once the first child of the item container has scrolled out of view
        binding.nsvContainer.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val next = mainAdapter?.itemContainer?.let {
                val view = it.getChildAt(0)
                it.top + view.height - offset
            } ?: -1
            if (next >= 0) {
                parentDetailFragment?.let {
                    it.titleText?.visibility = if (scrollY < next) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    /**
     * collapse and expand differ only in the expanded flag. Both scroll to the bottom and collapse
     * the host's app bar.
     */
    @Synchronized
    fun collapse() {
        expanded = false
        binding.nsvContainer.fullScroll(View.FOCUS_DOWN)
        parentDetailFragment?.collapseAppBar()
    }

    @Synchronized
    fun expand(){
        expanded = true
        binding.nsvContainer.fullScroll(View.FOCUS_DOWN)
        parentDetailFragment?.collapseAppBar()
    }

    fun requestParentRefresh() {
        // Skipped when the base class reports the fragment unavailable.
        if (!isUnavailable()) {
            parentDetailFragment?.onReadAction(2)
        }
    }

    override fun handleMessage(message: Message?) {
        message?.let {
            parentDetailFragment?.handleMessage(message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookDetailItemBinding.inflate(inflater, container, false)
        // Also stored in the base class's rootView field.
        rootView = binding.root
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the global language that bindDetail and bindItemList set for this book.
        APP.bookLang = ""
        mainAdapter = null
    }

    @Subscribe
    fun onEventDetailPagerSelected(event: EventDetailPagerSelected) {
        // Ignored while topicId is empty. Selecting this same book leaves the flag unchanged.
        if (!StringUtils.isEmpty(viewModel.topicId)) {
            if (viewModel.topicId != event.bookId) {
                needScrollReset = true
            }
        }
    }

    @Subscribe
    fun onEventExitReadPageOnCloseFeeWindow(event: EventExitReadPageOnCloseFeeWindow?) {
        event?.let {
            // Acts only for update events while the fragment is visible. It re-arms the event,
            // restarts the page time and sends again.
            if (event.isUpdate && isVisible) {
                eventPending = true
                pageStartTime = ActivityStack.getPreciseTime().toString()
                trackEnterBookDetail()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        eventPending = true
        if (needScrollReset) {
            needScrollReset = false
            binding.nsvContainer.let {
                // Scrolls only when the page is not already at the top.
                if (it.scrollY != 0)
                    it.scrollTo(0, 0)
            }
        }
        // Pairs with the registration in onResume, so the @Subscribe handlers run only while the
        // page is resumed.
        SetWrapper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        SetWrapper.register(this)

        // The first resume keeps the time taken in onCreate, and later resumes restart it.
        if (paused) {
            pageStartTime = ActivityStack.getPreciseTime().toString()
        }

        // Re-binding on every resume keeps the shared view model and host showing the book of the
        // page currently in front.
        bindDetail()

        // After a failed load or without network, a placeholder carrying only the id is tracked.
        // Otherwise the loaded detail is used.
        if (!dataLoaded || BooklistUtils.isNetworkUnavailable()) {
            val book = JsonConverter().fromJson("{}", BookDetail::class.java)
            book.id = viewModel.topicId.toInt()
            trackEnterBookDetailFor(book)
        } else
            trackEnterBookDetail()
    }

    override fun onStop() {
        super.onStop()
        parentDetailFragment?.let {
            // Closes the host's chapter list popup when this page stops.
            it.chapterListWindow?.dismiss()
        }
    }

    fun trackEnterBookDetail() {
        // Sends only when pending, the detail is loaded and a host is attached. Otherwise the
        // event stays pending for a later call.
        if (eventPending) {
            viewModel.bookDetail?.let {
                parentDetailFragment?.let { _ ->
                    EnterBookDetailEventModel(it).let {
                        it.event_time = ActivityStack.getPreciseTime().toString()
                        PageEventTracker.handleEvent(it)
                    }
                    eventPending = false
                }
            }
        }
    }

    fun trackEnterBookDetailFor(bookDetail: BookDetail) {
        // Uses the same gate as trackEnterBookDetail but takes the book from the caller, so it
        // works before any detail has loaded.
        if (eventPending) {
            parentDetailFragment?.let { _ ->
                EnterBookDetailEventModel(bookDetail).let {
                    it.event_time = ActivityStack.getPreciseTime().toString()
                    PageEventTracker.handleEvent(it)
                }
                eventPending = false
            }
        }
    }
}
