/*
 * Shows VIP products as a horizontal row of cards, keeps one card selected and scrolls it into
 * view. updateData swaps the list and selected index, then waits until the RecyclerView has a
 * width before smooth scrolling. Binding marks the card at selectedPosition as selected, and while
 * selectedView is null it also reports that card through onSelected. Taps come back through the
 * bindData callback: tapping the selected card calls onReselect, and tapping another card moves
 * the selection and calls onSelected, then onSelectedExtra.
 */
package com.torbedor.read.kt.read.order.view.adapter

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
import com.torbedor.read.kt.read.order.view.RechargeVipItemViewV3
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

class FeeVipItemAdapter(
        val context: Context,
        val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<VipProductCashierV2> = ArrayList()
    /**
     * Index into items; it can be negative or out of range after updateData, which getSelectedItem
     * tolerates through getOrNull.
     */
    private var selectedPosition = 0
    /**
     * Cleared by updateData so that the next bind of the selected position reports the selection
     * through onSelected.
     */
    private var selectedView: View? = null

    var onSelected: ((Int, VipProductCashierV2) -> Unit)? = null
    var onReselect: ((VipProductCashierV2) -> Unit)? = null
    var onSelectedExtra: ((Int, VipProductCashierV2) -> Unit)? = null

    private val edgeSpacing: Int = 15.dpToPx()
    private val itemSpacing: Int = 10.dpToPx()

    // With fewer than three items every item gets the edge spacing on its right;
    // otherwise the outer edges get the edge spacing and the gaps the item spacing.
    private val horizonItemDecorator: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Without an adapter the count is -1, which takes the fewer-than-three branch.
            val itemCount = (parent.adapter?.itemCount ?: -1)

            if (itemCount < 3) {
                if (position == 0) {
                    outRect.left = edgeSpacing
                    outRect.right = edgeSpacing
                } else {
                    outRect.right = edgeSpacing
                }
            } else {
                // With four items: position 0 gets left 15dp and right 10dp, positions 1 and 2 get
                // right 10dp, and position 3 gets right 15dp.
                if (position == 0) {
                    outRect.left = edgeSpacing
                    outRect.right = itemSpacing
                } else if (position == itemCount - 1) {
                    outRect.right = edgeSpacing
                } else {
                    outRect.right = itemSpacing
                }
            }
        }
    }

    init {
        recyclerView.addItemDecoration(horizonItemDecorator)
    }

    class ItemViewHolder(view: RechargeVipItemViewV3) : RecyclerView.ViewHolder(view)

    private fun computeItemWidth(): Int {
        /**
         * Two items share the screen width minus three 15dp edge gaps; if 45.dpToPx() is 135 on a
         * 1080-wide display, each card is (1080 - 135) / 2 = 472.
         */
        return when (items.size) {
            1 -> ViewGroup.LayoutParams.MATCH_PARENT
            2 -> (DeviceInfor.DisplayWidth() - 45.dpToPx()) / 2
            else -> 140.dpToPx()
        }
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Width is set again on bind because the item count, and so the width, may have changed
        // since this holder was created.
        holder.itemView.layoutParams?.width = computeItemWidth()
        if (items.size <= position) {
            return
        }
        val item = items[position]
        if (position == selectedPosition) {
            // Only the first bind after a reload reports the initial selection, so scrolling and
            // rebinding do not repeat onSelected.
            if (selectedView == null) {
                onSelected?.invoke(selectedPosition, item)
            }
            selectedView = holder.itemView
            holder.itemView.isSelected = true
        } else {
            holder.itemView.isSelected = false
        }

        (holder.itemView as RechargeVipItemViewV3).bindData(item, false) { it, view ->
            val pos = items.indexOf(it)
            // The tapped item is found by indexOf, so an item that is no longer in the list is
            // ignored.
            if (pos >= 0) {
                if (selectedPosition == pos) {
                    onReselect?.invoke(it)
                } else {
                    setSelectedPosition(pos, view)
                    onSelected?.invoke(selectedPosition, item)
                    onSelectedExtra?.invoke(selectedPosition, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = RechargeVipItemViewV3(context)
        val layoutParams = v.layoutParams
        val width = computeItemWidth()
        val height = 110.dpToPx()

        if (layoutParams == null) {
            v.layoutParams = ViewGroup.LayoutParams(width, height)
        } else {
            layoutParams.width = width
            layoutParams.height = height
        }
        return ItemViewHolder(v)
    }

    fun updateData(list: List<VipProductCashierV2>?, sp: Int) {
        items.clear()
        selectedView = null
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
        // Set after notifyDataSetChanged but before the next layout pass, so binding sees the new
        // index; a negative value selects no card and skips the scroll.
        selectedPosition = sp
        if (sp >= 0) scrollToPosition(sp, true)
    }

    private fun scrollToPosition(pos: Int, isRetry: Boolean = false) {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            if (isRetry) {
                // Returning true lets every frame draw; once the width is known, the listener
                // removes itself and scrolls 100 ms later.
                recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (recyclerView.measuredWidth > 0) {
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                            APP.runDelayed(100) {
                                scrollToPosition(pos)
                            }
                        }
                        return true
                    }
                })
            } else {
                // Posting starts the scroll after the current layout pass has finished.
                recyclerView.post {
                    smoothScrollTo(pos)
                }
            }
        }
    }

    private fun smoothScrollTo(position: Int) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            // SNAP_TO_ANY makes the custom branch of calculateDtToFit apply.
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_ANY

            // Moves a partly hidden target half its width further into the visible area.
            override fun calculateDtToFit(
                    viewStart: Int,
                    viewEnd: Int,
                    boxStart: Int,
                    boxEnd: Int,
                    snapPreference: Int
            ): Int {
                if (snapPreference == SNAP_TO_ANY) {
                    // For a view spanning 0..300 in a box spanning 100..1000, start is 100 and
                    // margin is 150, so it moves 250; for a view at 900..1200 in a box at 0..1000,
                    // end is -200, so it moves -350. A fully visible view falls through to super.
                    val margin = ((viewEnd - viewStart) * 0.5f).toInt()
                    val start = boxStart - viewStart
                    if (start > 0) {
                        return start + margin
                    }
                    val end = boxEnd - viewEnd
                    if (end < 0) {
                        return end - margin * 1
                    }
                }
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
            }
        }
        linearSmoothScroller.targetPosition = position
        (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(linearSmoothScroller)
    }

    private fun setSelectedPosition(pos: Int, view: View?) {
        // A negative position or a null view leaves the selection unchanged.
        if (pos >= 0 && view != null) {
            selectedPosition = pos
            selectedView?.isSelected = false
            selectedView = view
        }
    }

    fun getSelectedItem(): VipProductCashierV2? {
        // Returns null when the list is empty or the index is out of range.
        return items.getOrNull(selectedPosition)
    }
}
