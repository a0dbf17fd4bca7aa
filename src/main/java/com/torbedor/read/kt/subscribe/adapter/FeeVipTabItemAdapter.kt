/*
 * Shows the VIP products as a horizontal row of selectable cards and scrolls the chosen card into
 * view. updateData replaces the list, stores the selected index and, once the RecyclerView has
 * been measured, starts a smooth scroll that centres the target card at the edge it enters from.
 * Clicks on a card go through the bind callback: a click on the current card fires
 * onItemReselected, and a click on any other card fires onItemSelected and moves the selection.
 * The adapter registers its own spacing decoration on the RecyclerView it is given when it is
 * constructed.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.read.order.view.RechargeVipItemViewV3
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

class FeeVipTabItemAdapter(val context: Context, val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /*选中项的pos*/
    private var selectedPosition = 0
    /**
     * The view last marked as selected, kept so it can be deselected when another card is chosen.
     */
    private var selectedView: View? = null
    var items = arrayListOf<VipProductCashierV2>()
    var onPositionChanged: ((pos: Int, body: VipProductCashierV2) -> Unit)? = null
    // if off -> on switch
    var onItemSelected: ((pos: Int, body: VipProductCashierV2) -> Unit)? = null
    // click on again
    var onItemReselected: ((body: VipProductCashierV2) -> Unit)? = null

    private val itemSpacing = 10.dpToPx()

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * Null when selectedPosition lies outside items (a negative index or an empty list).
     */
    fun getSelectedItem(): VipProductCashierV2? {
        return items.getOrNull(selectedPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a bind for a position that is no longer in items, such as after the list
        // has been cleared.
        if (items.count() <= position) return
        val dataBody = items[position]
        holder.itemView.isSelected = position == selectedPosition
        if (position == selectedPosition) {
            selectedView = holder.itemView
        }
        (holder.itemView as RechargeVipItemViewV3).bindData(dataBody, false) { body, view ->
            val index = items.indexOfFirst { item -> item == body }
            // The clicked body is looked up by equality, so if two items are equal the first one
            // wins. A body that is no longer in items is ignored.
            if (index < 0) return@bindData
            if (selectedPosition == index) {
                onItemReselected?.invoke(body)
            } else {
                // onItemSelected runs before updateSelection, so inside the callback
                // selectedPosition still holds the old index.
                onItemSelected?.invoke(index, body)
                updateSelection(index, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = RechargeVipItemViewV3(context)

        // The width is fixed when the view is created, from the item count at that moment. One
        // item fills the parent; two items share the display width minus 66 dp. With three or
        // more, each card loses another 30 dp so the next card peeks in: on a 1080 px screen where
        // 66 dp is 198 px and 30 dp is 90 px, that is 441 px for two items and 351 px for more.
        val width = if (items.size == 1) {
            RecyclerView.LayoutParams.MATCH_PARENT
        } else if (items.size > 2) {
            (DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 66)) / 2 - Util.dipToPixel(APP.getAppContext(), 30)
        } else {
            (DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 66)) / 2
        }
        val height = 110.dpToPx()
        v.run {
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(width, height)
            } else {
                layoutParams.width = width
                layoutParams.height = height
            }
        }

        return RechargeVipViewHolder(v)
    }

    internal class RechargeVipViewHolder(view: RechargeVipItemViewV3) : RecyclerView.ViewHolder(view)

    private val horizonItemDecorator = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemPosition: Int = parent.getChildAdapterPosition(view)
            // A single item gets no gap. With two or more items, every card gets a 10 dp gap on
            // its right.
            when (items.size) {
                1 -> {
                    outRect.left = 0
                    outRect.right = 0
                }
                2 -> {
                    outRect.left = 0
                    outRect.right = itemSpacing
                }
                in 3..Int.MAX_VALUE -> {
                    if (itemPosition == 0) {
                        outRect.left = 0
                        outRect.right = itemSpacing
                    } else {
                        outRect.left = 0
                        outRect.right = itemSpacing
                    }
                }
            }


        }
    }

    init {
        // The decoration is added once for each adapter instance, at construction.
        recyclerView.addItemDecoration(horizonItemDecorator)
    }

    fun updateData(data: List<VipProductCashierV2>?, selectIndex: Int) {
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
        // The rebind runs in a later layout pass, so it sees the selectedPosition set just below.
        // A negative selectIndex leaves nothing selected, and then getSelectedItem returns null.
        notifyDataSetChanged()
        selectedPosition = selectIndex
        if (selectIndex >= 0) {
            scrollToPosition(selectIndex, true)
        }
    }

    /**
     * This does nothing unless the layout manager is a LinearLayoutManager. With waitForLayout
     * set, it waits for the first pre-draw after the view has a non-zero width, removes its
     * listener, and after the 100 delay calls itself again without waiting. That second call posts
     * the smooth scroll.
     */
    private fun scrollToPosition(pos: Int, waitForLayout: Boolean = false) {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            if (!waitForLayout) {
                recyclerView.post { smoothScrollToPosition(this, pos) }
                return
            }
            recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (recyclerView.measuredWidth > 0) {
                        recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                        APP.runDelayed(100) {
                            scrollToPosition(pos)
                        }
                    }
                    // Returning true lets the current frame draw even while the listener is still
                    // waiting for a width.
                    return true
                }
            })
        }
    }

    /**
     * Only the previous view is cleared here. The new view's isSelected is not set in this method.
     */
    private fun updateSelection(pos: Int, view: View?) {
        if (pos < 0) return
        if (view == null) return

        this.selectedPosition = pos
        selectedView?.isSelected = false
        selectedView = view
    }

}

private fun smoothScrollToPosition(
    pageAdapter: FeeVipTabItemAdapter,
    pos: Int
) {
    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(pageAdapter.context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // A view cut off at the start is moved by its overhang plus half its width. For a box
            // from 0 to 1000 and a view from -100 to 200, that is 100 + 150 = 250, so the view
            // ends at 150 to 450. A view past the end, from 900 to 1200, is moved by -200 - 150 =
            // -350, so it ends at 550 to 850. A view that is fully visible falls through to the
            // default.
            if (snapPreference == SNAP_TO_ANY) {
                val dtStart: Int = boxStart - viewStart
                val dtEnd: Int = (viewEnd - viewStart) / 2

                if (dtStart > 0) {
                    return dtStart + dtEnd
                } else {
                    val dtEnd = boxEnd - viewEnd
                    if (dtEnd < 0) {
                        return dtEnd - (viewEnd - viewStart) / 2 * 1
                    }
                }
            }
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_ANY
        }

    }
    smoothScroller.targetPosition = pos
    (pageAdapter.recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
}
