package com.torbedor.read.kt.subscribe.adapter

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the horizontal subscription cards: 15dp before the first and after the last, 10dp
 * between cards (a single card is the display width less 30dp).
 */
class SubscribeUnSubscribeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = dp(view, if (position == 0) 15f else 10f)
        outRect.right = if (position == count - 1) dp(view, 15f) else 0
    }

    private fun dp(view: View, value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.resources.displayMetrics).toInt()
}
