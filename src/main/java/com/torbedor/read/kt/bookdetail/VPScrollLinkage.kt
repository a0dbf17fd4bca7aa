/*
 * Mirrors a drag on either of two ViewPager2s as a fake drag on the other, so the header pager and
 * the fragments pager move together at different speeds. Each pager's inner RecyclerView gets a
 * scroll listener. A DRAGGING state marks that list as the one the user is moving, onScrolled
 * forwards its dx to the other pager scaled by viewModel.coverRatio, and IDLE ends the other
 * pager's fake drag. bind must run before any scroll event, because both listeners read the
 * lateinit fields.
 */
package com.torbedor.read.kt.bookdetail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import kotlin.math.abs

class VPScrollLinkage {
    private lateinit var vpFragments: ViewPager2
    private lateinit var vpHeader: ViewPager2
    private lateinit var viewModel: BookDetailViewModel
    /**
     * Set only between this pager's own DRAGGING and IDLE states, so onScrolled forwards movement
     * only from the list the user is dragging.
     */
    private var headerScrolling = false
    private var fragmentsScrolling = false

    /**
     * Scroll events with dx of 0 are never forwarded.
     */
    private val minScrollDelta = 1

    /**
     * Removing each listener before adding it keeps repeated bind calls from registering it twice;
     * the casts rely on child 0 of a ViewPager2 being its RecyclerView.
     */
    fun bind(vpHeader: ViewPager2, vpFragments: ViewPager2, viewModel: BookDetailViewModel) {
        this.vpHeader = vpHeader
        this.vpFragments = vpFragments
        this.viewModel = viewModel
        (vpHeader.getChildAt(0) as RecyclerView).apply {
            removeOnScrollListener(rvHeaderScrollListener)
            addOnScrollListener(rvHeaderScrollListener)
        }
        (vpFragments.getChildAt(0) as RecyclerView).apply {
            removeOnScrollListener(rvFragmentsScrollListener)
            addOnScrollListener(rvFragmentsScrollListener)
        }
    }

    private val rvFragmentsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                fragmentsScrolling = true
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragmentsScrolling = false
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                vpHeader.endFakeDrag()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (fragmentsScrolling && abs(dx) >= minScrollDelta) {
                vpHeader.beginFakeDrag()
                // dx is negated because fakeDragBy takes a finger offset, which runs opposite to
                // scroll dx; with coverRatio 0.5, dx 40 drags the header by -20 px.
                vpHeader.fakeDragBy(-dx * viewModel.coverRatio)
            }
        }
    }
    private val rvHeaderScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                headerScrolling = true
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                headerScrolling = false
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                vpFragments.endFakeDrag()
                // Deferred to the view's message queue, so the page sync runs after this callback,
                // and only if no new fake drag has started by then.
                vpFragments.post { syncFragmentsToHeader(this@VPScrollLinkage) }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (headerScrolling && abs(dx) >= minScrollDelta) {
                vpFragments.beginFakeDrag()
                // The inverse ratio undoes the header's scaling; with coverRatio 0.5, dx 20 drags
                // the fragments pager by -40 px.
                vpFragments.fakeDragBy(-dx * (1 / viewModel.coverRatio))
            }
        }
        // Aligns the fragments pager with the header page once no fake drag is running
        private fun syncFragmentsToHeader(linkage: VPScrollLinkage) {
            if (!linkage.vpFragments.isFakeDragging) {
                linkage.vpFragments.setCurrentItem(linkage.vpHeader.currentItem)
            }
        }
    }
}
