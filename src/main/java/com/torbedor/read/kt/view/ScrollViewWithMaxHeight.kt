/*
 * ScrollView that caps its height at a configurable maximum and paints a 20 dp gradient over its
 * visible bottom edge. The maximum can be set only once, and reading it gives 0 when it is unset
 * or negative. A 0 value means no cap. onMeasure forces an exact height equal to the cap whenever
 * the parent offers more than that.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ScrollView

import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

class ScrollViewWithMaxHeight : ScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var maxHeight: Int? = null

    var mMaxHeight: Int?
        get() {
            return if (maxHeight != null && maxHeight!! >= 0) maxHeight else 0
        }
        set(value) {
            // The first non-null value wins, and every later assignment is ignored.
            maxHeight = if (maxHeight == null && value != null) value else maxHeight
        }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        if (canvas != null) {
            canvas.save()
            val gradientHeight = Util.dipToPixel(context, 20)
            // Adding scrollY keeps the gradient at the visible bottom as the content scrolls. It
            // is drawn after the children, so it lies over them.
            canvas.translate(0f, measuredHeight.toFloat() - gradientHeight + scrollY)
            val drawable = resources.getDrawable(R.drawable.bg_gradient_00_ff_angle_90)
            drawable.setBounds(0, 0, measuredWidth, gradientHeight)
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // Example: with a cap of 300, an offered height of 500 is measured as exactly 300, while
        // an offered height of 200 passes through unchanged.
        if ((mMaxHeight == null || mMaxHeight!! != 0) && heightSpecSize > (mMaxHeight ?: 0)) {
            val newHeightSpec =
                MeasureSpec.makeMeasureSpec(mMaxHeight ?: 0, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, newHeightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
