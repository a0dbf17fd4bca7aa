/*
 * Variant of the reading-task progress bar in which each mark sits at the right end of its span
 * instead of its middle. The progress ratio, mark position, end offset and content width are
 * overridden together. As a result, the fill reaches mark i exactly when mTimeProgress equals span
 * i's time, and the last icon, which sits on the track's right end, gets room to show in full.
 */
package com.torbedor.read.kt.view.readingprogress

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import kotlin.math.min

class NewUserReadProgressView : ReadTaskProgressView {
    /**
     * Every span gets an equal 1/mSpanCount share. For example, with times 10, 20, 30 and progress
     * 15, span 0 adds 10·(1/3)/10 = 1/3 and span 1 adds 5·(1/3)/10 = 1/6, for a ratio of 0.5.
     */
    override fun getProgressRatio(): Float {
        if (mTimeProgress < mTimeMax) {
            var ratio = 0f
            var prevSpanTime = 0
            for (i in 0 until mSpanCount) {
                val spanRatio = 1f / mSpanCount
                val spanTime = mReadingTaskAdapter?.getSpanTime(i) ?: 0
                val alreadyOccupyTime = min(spanTime, mTimeProgress) - prevSpanTime
                val currentSpanTime = spanTime - prevSpanTime
                ratio += alreadyOccupyTime * spanRatio / currentSpanTime
                if (spanTime >= mTimeProgress) {
                    break
                }
                prevSpanTime = spanTime
            }
            return ratio
        }
        return 1f
    }

    /**
     * 使中心点对齐时需要向后增加半个icon的间距
     */
    override fun getExtraOffsetEnd(): Int {
        val iconSize = markIconSize

        // Rounds the half up, so a 25 px icon gives 13, because the last mark is centred on the
        // track's right end and half of it sticks out.
        return (iconSize + 1) / 2
    }

    override fun getMarkIconAt(index: Int): Drawable {
        return super.getMarkIconAt(index)
    }

    // mark位于每个span的右端
    override fun getSpanCenterX(f: Float, index: Int): Float {
        // Mark i lies (i + 1) span widths right of the left padding.
        return paddingLeft + f + index * f
    }

    override fun measureContentWidth(): Int {
        // 可见的span数量
        var visibleSpanCount = minOf(mScrollLimitCount, mSpanCount)
        if (visibleSpanCount == 0) {
            visibleSpanCount = 1
        }
        // span数量不超过scrollLimitCount时, 需要为最后一个图标预留半个图标距离
        val overOneScreen = mSpanCount in 1..mScrollLimitCount
        val extraOffsetEnd = if (overOneScreen) getExtraOffsetEnd() else 0
        // The divisor is capped at mScrollLimitCount even with more spans, so the content then
        // scrolls. For example, a 1080 px viewport with a 13 px offset gives 355 per span for 3
        // spans, and 360 per span with width 1800 for 5 spans.
        mCalProgressIntervalWidth = (parent as? HorizontalScrollView)?.let { scrollView ->
            // 如果父布局是HorizontalScrollView, 按其宽度计算span的间距, 扣除预留的图标距离
            (scrollView.measuredWidth - paddingLeft - paddingRight - extraOffsetEnd) / visibleSpanCount
        } ?: mProgressIntervalWidth
        val width = mCalProgressIntervalWidth * mSpanCount
        return width
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs)
}
