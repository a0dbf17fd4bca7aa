/*
 * Uses the same scaling scheme as the bottom-anchored transformer, but with the pivot at the view
 * centre. Scale goes from 1 at position 0 to minScale at ±1, and pages further out shift the pivot
 * outward up to two steps away.
 */
package com.torbedor.read.kt.transformer

import android.view.View

/**
 * 缩放渐变 左：1-> 0f,  右 0f-> 1
 */
@Suppress("unused")
class ScaleInTransformerCenter(private var minScale: Float = DEFAULT_MIN_SCALE) :
    BasePageTransformer() {
    companion object {
        private const val DEFAULT_MIN_SCALE = 0.85f
    }

    override fun transformPage(view: View, position: Float) {
        val pageWidth: Int = view.width
        val pageHeight: Int = view.height

        //缩放中心为视图中心
        view.pivotX = pageWidth / 2F
        view.pivotY = pageHeight / 2F

        // Both pivots are reset before these branches because the off-screen cases adjust pivotX
        // relative to its current value.
        view.run {
            if (position < -1) {// (-Infinity,-1)：当前页的左边
                scaleX = minScale
                scaleY = minScale
                if (position < -2) { //(-Infinity,-2)
                    pivotX = pageWidth.toFloat()
                } else {// [-2,-1)
                    pivotX += pageWidth * (HALF * (-position - 1))
                }
            } else if (position <= 1) {// [-1,1]
                if (position < 0) { // [-1,0)
                    // Example with minScale 0.85 and position -0.4: 0.85 + 0.6 × 0.15 = 0.94.
                    val scaleFactor = minScale + (1 + position) * (1 - minScale)
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                } else { // [0,1]
                    val scaleFactor = minScale + (1 - position) * (1 - minScale)
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }
            }else{ //(1,Infinity)，当前页的右边
                if (position > 2) { //(2,Infinity)
                    pivotX = 0F
                } else {// (1,2]
                    // Position 1.5 on width 1000 gives 500 − 250 = 250; at 2 the pivot reaches 0,
                    // matching the branch above.
                    pivotX -= pageWidth * (HALF * (position - 1))
                }
                scaleX = minScale
                scaleY = minScale
            }
        }

    }
}
