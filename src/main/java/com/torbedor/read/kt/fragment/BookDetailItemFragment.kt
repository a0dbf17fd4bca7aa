/*
 * Shows one book's details as a vertical RecyclerView list on a ViewPager2 page, and
 * parentFragment owns the title bar, header buttons and chapter window. The arguments read in
 * onCreate go into the item view model, and onViewCreated observes its book items. It binds those
 * items to BookDetailItemMainAdapter and then requests recommendations, whose added rows are
 * notified afterwards. Each list scroll is copied onto the pager's own scrollY, and header-row
 * moves are animated onto the pager as well. Pause, resume and page-selected events jump the list
 * back to the top unless skipScroll is set, and onResume clears that flag after checking it.
 */
package com.torbedor.read.kt.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.BookDetailItemMainAdapter
import com.torbedor.read.kt.custom.BookDetailContainerFrameLayout
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.viewmodel.BookDetailItemViewModel
import com.torbedor.read.kt.viewmodel.BookDetailViewModel
import app.eventbus.SetWrapper as CatalogNavigator
import org.greenrobot.eventbus.Subscribe
import app.text2.DensityUtils

class BookDetailItemFragment : BookStoreFragmentBase() {

    /**
     * Scoped to this fragment by viewModels(), so each page keeps its own item state.
     */
    val itemViewModel: BookDetailItemViewModel by viewModels()

    /**
     * Set from outside; bindItems compares its bookId with this page's, and updateDetailHeader
     * writes the loaded detail into it.
     */
    var viewModel: BookDetailViewModel? = null

    var viewPager: ViewPager2? = null

    var parentFragment: BookDetailFragmentNew? = null

    lateinit var adapter: BookDetailItemMainAdapter

    /**
     * When true, the next pause, resume or page-selected event leaves the list where it is;
     * onResume resets it, so one resume is skipped at most.
     */
    var skipScroll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowLoading(false)
        itemViewModel.fragment = this
        // A missing argument becomes an empty string rather than null.
        itemViewModel.bookId = arguments?.getString("bookId") ?: ""
        itemViewModel.infoId = arguments?.getString("infoId") ?: ""
        itemViewModel.infoType = arguments?.getString("infoType") ?: ""
        (activity as FragmentActivityBase).setGuestureEnable(false)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_book_detail_item, container, false)
        rootView = view
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the language that bindItems and updateDetailHeader store globally.
        APP.currentBookLang = ""
        view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
            adapter = null
        }
    }

    /**
     * Arrives only while registered with CatalogNavigator, which onResume does and onPause undoes.
     */
    @Subscribe
    fun onEventDetailPagerSelected(event: EventDetailPagerSelected) {
        view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
            if (!skipScroll)
                APP.post {
                    scrollToPosition(0)
                }
        }
    }

    override fun onPause() {
        super.onPause()
        CatalogNavigator.unregister(this)
        view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
            if (!skipScroll)
                APP.post {
                    scrollToPosition(0)
                }
        }
    }


    override fun onResume() {
        super.onResume()
        CatalogNavigator.register(this)
        view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
            // Points the parent's container layout at this page's list, and does so again on every
            // resume so it tracks whichever page resumed last.
            val container = parentFragment?.view?.findViewById<BookDetailContainerFrameLayout>(R.id.bdfl_container)
            container?.rvContainer = this
            if (!skipScroll) {
                // On resume the list scrolls smoothly after a 100 ms delay, while pause and page
                // events jump straight to the top.
                APP.postDelayed(100) {
                    smoothScrollToPosition(0)
                }
            }
            // Cleared either way, so only the one resume right after skipScroll is set is skipped.
            skipScroll = false
        }
        updateDetailHeader()
    }

    override fun onStop() {
        super.onStop()
        // The parent's chapter list window is closed whenever this page stops.
        parentFragment?.chapterListWindow?.closeWindow()
    }

    /**
     * Forwards messages to the parent, and null ones are dropped.
     */
    override fun handleMessage(msg: Message?) {
        msg?.let {
            parentFragment?.handleMessage(it)
        }
    }


    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null item lists are ignored, so the adapter keeps its previous rows.
        itemViewModel.loadBookItems().observe(viewLifecycleOwner) {
            it?.let { bindItems(it) }
        }
        itemViewModel.recommendLiveData.observe(viewLifecycleOwner) {
            notifyItemsInserted(it)
        }

        // 240 dp in pixels, the pager scroll beyond which the title is shown.
        val threshold = DensityUtils.dp2px(240)
        view.findViewById<RecyclerView>(R.id.rv_container)?.apply {
            itemAnimator = object : DefaultItemAnimator() {
                override fun animateMove(holder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
                    val result = super.animateMove(holder, fromX, fromY, toX, toY)
                    holder?.itemView?.let {
                        // When the header row moves, the pager is scrolled back by the same
                        // distance over 250 ms. For example, a move from y 0 to 100 gives dy 100,
                        // so a pager scrollY of 300 animates to 200.
                        if (it.id == R.id.book_detail_item_header_in_rv) {
                            val dy = toY - fromY
                            if (dy != 0) {
                                viewPager?.apply {
                                    ObjectAnimator.ofInt(this, "scrollY", scrollY, scrollY - dy)
                                            .setDuration(250).start()
                                }
                            }
                        }
                    }

                    return result
                }
            }


            // Removes earlier listeners so that only this one drives the pager.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Keep the pager's scroll offset in step with the list and show the title once scrolled past the header
                    viewPager?.apply {
                        val scrollDy = scrollY + dy
                        // The pager's scrollY is kept at or above zero. For example, scrollY 10
                        // with dy -30 gives -20, so it is reset to 0 instead of scrolled.
                        if (scrollDy >= 0) {
                            scrollBy(0, dy)
                        } else {
                            scrollTo(0, 0)
                        }

                        parentFragment?.titleView?.visibility = if (scrollY <= threshold) View.INVISIBLE else View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Does nothing for a null model or an empty list. addRecommendItems returns how many rows it
     * added to the view model, and only a positive count leads to a notify.
     */
    private fun notifyItemsInserted(model: BookDetailItemViewModel.RecommendModel?) {
        model ?: return
        val recommends = model.list
        if (recommends.isNullOrEmpty()) return
        val insertCount = itemViewModel.addRecommendItems(recommends)
        if (insertCount > 0) {
            val totalCount = itemViewModel.getItemCount()
            val from = totalCount - insertCount
            // If from - 2 would be negative, the rows are already in the view model but no
            // insert is notified. For example, total 4 with 3 inserted gives from 1, so it
            // returns.
            if (totalCount < insertCount + 2)
                return
            // The notified range starts two rows before from. For example, a total of 10 with 3
            // inserted gives from 7 and notifies positions 5 to 7.
            view?.findViewById<RecyclerView>(R.id.rv_container)?.adapter?.notifyItemRangeInserted(from - 2, insertCount)
        }
    }


    private fun bindItems(items: List<IBookModelItem>) {
        // The header is refreshed only when this page shows the same book as the shared detail
        // model.
        if (itemViewModel.bookId == viewModel?.bookId) {
            updateDetailHeader()
        }
        view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
            // The first bind creates the layout manager and adapter, and later binds reuse that
            // adapter and only replace its detail and items.
            if (adapter == null) {
                layoutManager = ExceptionLinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = BookDetailItemMainAdapter(this, context, itemViewModel.infoId, itemViewModel.infoType, this@BookDetailItemFragment)
            }
            this@BookDetailItemFragment.adapter = (adapter as BookDetailItemMainAdapter).apply {
                detail = itemViewModel.bookDetail
                this.items = items as MutableList<IBookModelItem>
                APP.currentBookLang = detail?.lang.toString()
            }
            // Recommendations are requested only after the items are bound, so their inserts land
            // in a populated adapter.
            itemViewModel.loadRecommend()
        }
        APP.hideProgressDialog()
    }

    private fun updateDetailHeader() {
        // Without a loaded detail nothing is updated.
        val detail = itemViewModel.bookDetail ?: return
        APP.currentBookLang = detail.lang.toString()
        viewModel?.bookDetail = detail
        parentFragment?.apply {
            // Passes the negation of ensureBookDownloaded for this book's id.
            updateAddLibraryState(!viewModel.ensureBookDownloaded(detail.id))

            // Passes true only when has_batch_discount is exactly 1.
            updateBatchIcon(detail.has_batch_discount == 1)

            titleView?.apply {
                text = detail.name
            }
        }
    }


}
