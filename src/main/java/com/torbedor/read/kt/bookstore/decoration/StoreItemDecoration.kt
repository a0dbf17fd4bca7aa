/*
 * Sets per-item margins for a list that uses LinearLayoutManager. Along the scroll axis, the first
 * item's leading margin is replaced by firstOffset and the last item's trailing margin by
 * lastOffset. Every constructor converts its dp arguments to pixels once, so all fields hold
 * pixels. As the constructor note says, this spaces the items themselves rather than padding the
 * parent.
 */
package com.torbedor.read.kt.bookstore.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text2.dpToPx
import layout.edge.EdgeFlags

class StoreItemDecoration : RecyclerView.ItemDecoration {
    /**
     * Pixel values, already converted from dp by the constructors; changing them later requires
     * pixel values too.
     */
    var offsetLeft = 0
    var offsetTop = 0
    var offsetRight = 0
    var offsetBottom = 0

    var firstOffset = 0
    var lastOffset = 0

    /**
     * 设置 Item Margins 不能设置 parent 的padding
     */
    constructor(offsetLeft: Int, offsetTop: Int, offsetRight: Int, offsetBottom: Int, first: Int, last: Int) {
        this.offsetLeft = dpToPx(offsetLeft)
        this.offsetTop = dpToPx(offsetTop)
        this.offsetRight = dpToPx(offsetRight)
        this.offsetBottom = dpToPx(offsetBottom)

        this.firstOffset = dpToPx(first)
        this.lastOffset = dpToPx(last)
    }

    /**
     * Applies one offset to all four sides.
     */
    constructor(offset: Int, first: Int, last: Int) {
        this.offsetLeft = dpToPx(offset)
        this.offsetTop = dpToPx(offset)
        this.offsetRight = dpToPx(offset)
        this.offsetBottom = dpToPx(offset)

        this.firstOffset = dpToPx(first)
        this.lastOffset = dpToPx(last)
    }

    /**
     * Reuses offset as the first and last offset too.
     */
    constructor(offset: Int, pos: EdgeFlags) : this(offset, pos, offset, offset)

    constructor(offset: Int, pos: EdgeFlags, firstOffset: Int, lastOffset: Int) {
        // Only the sides named by the flag get the offset, and any other flag value leaves that
        // side at 0. For example, offset 8 with LR gives dpToPx(8) on the left and right and 0 on
        // the top and bottom.
        offsetLeft = if (pos == EdgeFlags.L || pos == EdgeFlags.LR) dpToPx(offset) else 0
        offsetTop = if (pos == EdgeFlags.T || pos == EdgeFlags.TB) dpToPx(offset) else 0
        offsetRight = if (pos == EdgeFlags.R || pos == EdgeFlags.LR) dpToPx(offset) else 0
        offsetBottom = if (pos == EdgeFlags.B || pos == EdgeFlags.TB) dpToPx(offset) else 0

        this.firstOffset = dpToPx(firstOffset)
        this.lastOffset = dpToPx(lastOffset)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter ?: run {
            return
        }
        val pos = parent.getChildAdapterPosition(view)
        // The cast requires a LinearLayoutManager; any other manager type throws
        // ClassCastException.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val isFirst = pos == 0
        val isLast = pos == parent.adapter!!.itemCount - 1
        // FIXME 暂时仅处理LinearLayoutManager
        if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            // Example: offsetLeft 8dp with firstOffset 16dp gives item 0 a left of 16dp and every
            // other item 8dp.
            val left = if (isFirst) firstOffset else offsetLeft
            val top = offsetTop
            val right = if (isLast) lastOffset else offsetRight
            val bottom = offsetBottom
            outRect.set(left, top, right, bottom)
        } else {
            // 竖向排列
            val left = offsetLeft
            val top = if (isFirst) firstOffset else offsetTop
            val right = offsetRight
            val bottom = if (isLast) lastOffset else offsetBottom
            outRect.set(left, top, right, bottom)
        }
    }

}
