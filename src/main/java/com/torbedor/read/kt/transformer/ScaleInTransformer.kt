/*
 * Scales ViewPager2 pages by their distance from the current slot: full size at position 0,
 * shrinking linearly to minScale at ±1 and held there beyond. The pivot slides horizontally with
 * the position, so a page shrinks toward its outer edge, and the pivot matches at the ±1
 * boundaries.
 */
package com.torbedor.read.kt.transformer

import android.view.View

/**
 * 缩放渐变 左：1-> 0f,  右 0f-> 1
 */
@Suppress("unused")
class ScaleInTransformer(private var minScale: Float = DEFAULT_MIN_SCALE) : BasePageTransformer() {
    companion object {
        private const val DEFAULT_MIN_SCALE = 0.85f
    }

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        view.pivotY = pageHeight / 2f
        view.pivotX = pageWidth / 2f

        view.run {
            when {
                position < -1 -> {
                    scaleX = minScale
                    scaleY = minScale
                    pivotX = pageWidth.toFloat()
                }
                position <= 1 -> {
                    if (position < 0) {// [-1, 0)：左侧页面
                        // Example with minScale 0.85 and position -0.5: scale is 0.85 + 0.5 × 0.15
                        // = 0.925 and pivotX is 0.75 × width; at -1 the pivot reaches the right
                        // edge, matching the branch above.
                        val scaleFactor = minScale + (1 + position) * (1 - minScale)
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                        pivotX = pageWidth * (HALF + HALF * -position)
                    } else {// [0, 1]：右侧页面
                        val scaleFactor = minScale + (1 - position) * (1 - minScale)
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                        // The pivot moves from the centre at 0 to the left edge at 1, matching the
                        // branch below.
                        pivotX = pageWidth * (HALF * (1 - position))
                    }
                }
                else -> {
                    pivotX = 0F
                    scaleX = minScale
                    scaleY = minScale
                }
            }
        }
    }
}
