/*
 * Gives each book store list item spacing in dp. By default that is 15dp left, top and right and
 * no bottom. View tags can zero single sides, and the first and last items can take custom start
 * and end offsets.
 */
package com.torbedor.read.kt.bookstore.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text2.dpToPx
import com.torbedor.read.R

class BookStoreDecoration : RecyclerView.ItemDecoration {

    /**
     * Stored in dp and converted with dpToPx when offsets are computed; each is used only when it
     * is greater than 0.
     */
    var startOffset = 0
    var endOffset = 0

    constructor()

    constructor(startOffset: Int, endOffset: Int) : this() {
        this.startOffset  = startOffset
        this.endOffset = endOffset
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
        // 左偏移
        val tag0 = view.getTag(R.id.book_store_view_tag_not_need_start_offset)
        // 上偏移
        val tag1 = view.getTag(R.id.book_store_view_tag_not_need_top_offset)
        // 右偏移
        val tag2 = view.getTag(R.id.book_store_view_tag_not_need_end_offset)
        // 下偏移
        val tag3 = view.getTag(R.id.book_store_view_tag_not_need_bottom_offset)
        // A positive startOffset on the first item takes priority over the tag, and a tag zeroes
        // its side only when it is the Boolean true. For example, with startOffset 20 the first
        // item's left is dpToPx(20) and other items get 15dp unless tagged.
        val left = if (isFirst && startOffset > 0) dpToPx(startOffset) else if (tag0 == true) 0 else dpToPx(15)
        val top = if (tag1 == true) 0 else dpToPx(15)
        val right = if (tag2 == true) 0 else dpToPx(15)
        val bottom = if (isLast && endOffset > 0) dpToPx(endOffset) else if (tag3 == true) 0 else dpToPx(0)
        outRect.set(left, top, right, bottom)
    }

}
