/*
 * Runs after each layout pass and shows the "more" group only when the description fills at least
 * three lines with its last line ellipsized, otherwise hides it.
 */
package com.torbedor.read.kt.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary

/**
 * Shows the "more" indicator once the description text is ellipsized.
 */
class DescLayoutListener(private val summary: BookModelItemSummary, private val tvDesc: TextView, private val gpMore: View) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The tag holds the text last bound to this TextView, so a listener from an earlier bind
        // with other text does nothing.
        if (summary.desc != tvDesc.tag) return
        val it = tvDesc.getLayout() ?: return
        val lineCount = it.lineCount
        if (lineCount >= 3 && it.getEllipsisCount(lineCount - 1) > 0) {
            gpMore.visibility = View.VISIBLE
            // Removes itself only once the indicator is shown; while the group is hidden it keeps
            // listening to later layouts.
            tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            gpMore.visibility = View.GONE
        }
    }
}
