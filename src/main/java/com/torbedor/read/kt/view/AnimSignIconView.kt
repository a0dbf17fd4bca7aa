/*
 * Draws a fixed 32dp sign-in icon with an optional red dot at its top-right and wobbles it with a
 * rotation animator. startAnimation hides the dot and plays the wobble. When that run ends, the
 * listener replays it once unless a stop was requested, and the dot comes back only on a
 * stop-flagged end. The stopRequested and dotHidden flags are shared between these methods and the
 * listener.
 */
package com.torbedor.read.kt.view

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.text2.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/**
 * 签到图标，支持显示红点 动画
 */
@Suppress("unused")
class AnimSignIconView : View {
    //图标
    private val icon = ContextCompat.getDrawable(context, R.drawable.icon_sign_btn)

    //自定义的视图必须动态设置左上右下宽高尺寸
    private val iconSize = 32.dpToPx()
    /**
     * The 24dp drawable sits 4dp in from the top-left of the 32dp view; its bounds are applied in
     * onMeasure.
     */
    private val drawableSize = 24.dpToPx()
    private val drawableTop = 4.dpToPx()
    private val drawableLeft = 4.dpToPx()
    //红点半径
    private val dotRadius = 2.dpToPx().toFloat()
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = APP.getResColor(R.color.color_ff5050)
    }

    //红点是否显示
    var showDot: Boolean = false
        set(value) {
            field = value
            // postInvalidate lets the flag be set from a non-UI thread too.
            postInvalidate()
        }

    //动画
    private var animator: ObjectAnimator? = null

    //是否立刻停止
    private var stopRequested: Boolean = false
    //红点是否隐藏
    private var dotHidden: Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    @SuppressLint("ObjectAnimatorBinding")
    private fun setupAnimator() {
        stopRequested = false
        if (animator == null) {
            // Built once. Each play waits 1 s, since startDelay also applies to the replay, then
            // swings through decaying angles for 1 s.
            animator = ObjectAnimator.ofFloat(
                this, "rotation", 0.0f, 12.0f, -24.0f, 18.0F, -12.0F, 9.0F, -3.0F, 0.0F
            ).apply {
                duration = 1000L
                interpolator = LinearInterpolator()
                startDelay = 1000L
            }
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    //结束的时候，如果未请求停止则再播放一次
                    if (!stopRequested) {
                        animator?.start()
                        // The flag is set after restarting, so this replay's end takes the else
                        // branch.
                        stopRequested = true
                    } else {
                        //结束的时候，如果已请求停止则重新显示红点
                        dotHidden = false
                        postInvalidate()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    fun startAnimation() {
        if (this.visibility != View.VISIBLE) {
            return
        }
        setupAnimator()
        animator?.run {
            if (isRunning) {
                // Setting the flag first makes end() take the stop branch instead of replaying. It
                // stays set, so the run started next ends after one play.
                stopRequested = true
                end()
            }
            start()
            dotHidden = true
        }
    }

    fun stopAnimation() {
        if (this.visibility != View.VISIBLE) {
            return
        }
        stopRequested = true
        // isStarted is also true during the start delay, so a pending wobble is ended too, and the
        // listener then redraws the dot.
        if (animator != null && animator!!.isStarted) {
            animator?.end()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制 icon
        icon?.draw(canvas)
        //绘制标记
        if (showDot && !dotHidden) {
            // The centre is two radii in from the top and right edges.
            canvas.drawCircle(iconSize - dotRadius * 2, dotRadius * 2, dotRadius, dotPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure specs from the parent are ignored; the view is always exactly iconSize square.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY)
        )
        //设置图标的绘制区域
        icon?.setBounds(
            drawableLeft,
            drawableTop,
            drawableLeft + drawableSize,
            drawableTop + drawableSize
        )
    }

    @Keep
    var coinTop = 0

}
