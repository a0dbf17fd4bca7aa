/*
 * Image view that toggles between its first measured size and 1.8 times that size on each click,
 * animated over 300 ms. onMeasure records the base width and height. The animator drives the
 * "scale" property through setScale, which rewrites the layout params and requests a new layout.
 * Clicks are ignored until both base sizes are known and while an animation is running.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView

class ScaleImageView : AppCompatImageView {
    private var scale = 1f
    private var originalWidth = 0
    private var originalHeight = 0
    private var isScaledUp = false
    private lateinit var scaleAnimator: ObjectAnimator

    constructor(context: Context) : super(context) {
        initAnimator(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initAnimator(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAnimator(context)
    }

    private fun initAnimator(context: Context) {
        // The property name "scale" is resolved to setScale by reflection, which is why that
        // setter is marked @Keep.
        scaleAnimator = ObjectAnimator.ofFloat(this, "scale", 1.0f, 1.8f)
        scaleAnimator.duration = 300
        setOnClickListener {
            if (originalWidth == 0 || originalHeight == 0) {
                return@setOnClickListener
            }
            if (!scaleAnimator.isRunning) {
                if (isScaledUp) {
                    scaleAnimator.reverse()
                } else {
                    scaleAnimator.start()
                }
                // The flag flips as soon as an animation starts, so the next click plays the
                // opposite direction.
                isScaledUp = !isScaledUp
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each base size is captured only while it is still 0, so later measures at the scaled
        // size don't overwrite it. Example: a first measure of 100x150 gives 180x270 at scale 1.8.
        if (originalWidth == 0) {
            originalWidth = measuredWidth
        }
        if (originalHeight == 0) {
            originalHeight = measuredHeight
        }
    }

    @Keep
    fun setScale(scale: Float) {
        this.scale = scale
        val newWidth = (originalWidth * scale).toInt()
        val newHeight = (originalHeight * scale).toInt()
        val lp = layoutParams
        // Without layout params the scale is stored but the view is not resized.
        if (lp != null) {
            lp.width = newWidth
            lp.height = newHeight
            requestLayout()
        }
    }

}
