package com.torbedor.read.kt.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The arrow at the end of the book detail's comment row. Its tip folds over as the row is pulled
 * past its end (progress 0 to 1); released, it goes back to a straight line (0.5).
 */
class PulledArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * context.resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.GRAY
    }
    private val path = Path()
    private var progress = 0f
    private var animator: ValueAnimator? = null

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    /** Turns the arrow back to its resting position (progress 0.5) over 200 ms. */
    fun resetWithAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, 0.5f).apply {
            duration = 200
            addUpdateListener { setProgress(it.animatedValue as Float) }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val half = 5 * resources.displayMetrics.density
        // The tip folds from the left (0, "<") through a straight line (0.5) to the right (1, ">").
        val fold = half / 2 * (1 - 2 * progress)
        path.reset()
        path.moveTo(cx + fold, cy - half)
        path.lineTo(cx - fold, cy)
        path.lineTo(cx + fold, cy + half)
        canvas.drawPath(path, paint)
    }
}
