/*
 * Draws a sign-in icon in a fixed 34 dp square from three stacked drawables: a background, a coin
 * and a cover. An ObjectAnimator drives the animTop property, whose setter moves the coin's top
 * offset and invalidates, so onDraw redraws the coin at its new height between the other two
 * layers. playAnimation, stopAnimation and the animator's end listener share the restartPending
 * flag to decide whether a run that ends starts once more.
 */
package com.torbedor.read.kt.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.torbedor.read.R
import app.text2.DensityUtils

class AnimSignIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val iconSize = DensityUtils.dipToPixel(34)
    private val coinSize = DensityUtils.dipToPixel(24)
    private val topPadding = DensityUtils.dipToPixel(10)
    private val leftPadding = DensityUtils.dipToPixel(5)

    private var iconScale: Float = 1f
    private val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.icon_sign_anim_bg)
    private val coinDrawable = ContextCompat.getDrawable(context, R.drawable.icon_sign_anim_coin)
    private val coverDrawable =
        ContextCompat.getDrawable(context, R.drawable.icon_sign_anim_cover)

    /**
     * Pixel offset added to the coin's top edge when drawn. Negative values lift the coin and
     * positive values drop it.
     */
    @Keep
    var coinTop = 0

    private var animator: ObjectAnimator? = null

    private var restartPending = false//为true时动画结束后不再自动重播

    init {
        setPadding(0, topPadding, 0, 0)
    }

    /**
     * Creates the animator only once and reuses it after that, but clears restartPending on every
     * call.
     */
    private fun initAnimator() {
        restartPending = false
        if (animator == null) {
            // The keyframes are converted from dp, so the coin rises 9 dp, drops to 12 dp below
            // rest, then settles through -3, 1 and -1 back to 0 over 1250 ms, after a 1 s delay on
            // each start.
            animator = ObjectAnimator.ofInt(
                this,
                "animTop",
                DensityUtils.dipToPixel(0),
                DensityUtils.dipToPixel(-9),
                DensityUtils.dipToPixel(12),
                DensityUtils.dipToPixel(-3),
                DensityUtils.dipToPixel(1),
                DensityUtils.dipToPixel(-1),
                DensityUtils.dipToPixel(0)
            ).apply {
                this.duration = 1250L
                this.interpolator = LinearInterpolator()
                this.startDelay = 1000L

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // When a run ends with the flag clear, one more run starts and the flag is
                    // set, so the run after that stops for good.
                    override fun onAnimationEnd(animation: Animator) {
                        if (!restartPending) {
                            start()
                            restartPending = true
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }

        }
    }

    /**
     * Tracing both cases: when idle, the flag is clear, so the animation plays twice through the
     * listener. When already running, the flag is set before end(), so the forced end does not
     * replay, and the fresh start plays once.
     */
    fun playAnimation() {
        if (visibility != View.VISIBLE) {
            return
        }
        initAnimator()
        animator?.let {
            if (it.isRunning) {
                restartPending = true//赋值给listener里的一个标判断
                it.end()
            }
            it.start()
        }
    }

    /**
     * Only the coin's bounds move with coinTop. The background and cover keep the bounds set in
     * onMeasure, so the coin slides between them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundDrawable?.draw(canvas)
        coinDrawable?.setBounds(
            leftPadding,
            coinTop + topPadding,
            leftPadding + coinSize,
            coinTop + coinSize + topPadding
        )
        coinDrawable?.draw(canvas)
        coverDrawable?.draw(canvas)
    }

    /**
     * Ignores the parent's specs and always measures a 34 dp square. All three drawables get the
     * same 24 dp square, inset 5 dp from the left and 10 dp from the top.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY)
        )
        backgroundDrawable?.setBounds(
            leftPadding,
            topPadding,
            leftPadding + coinSize,
            coinSize + topPadding
        )
        coinDrawable?.setBounds(
            leftPadding,
            topPadding,
            leftPadding + coinSize,
            coinSize + topPadding
        )
        coverDrawable?.setBounds(
            leftPadding,
            topPadding,
            leftPadding + coinSize,
            coinSize + topPadding
        )
    }

    /**
     * The animator reaches this setter only by name through "animTop", so Keep stops shrinking
     * tools from removing or renaming it.
     */
    @Keep
    fun setAnimTop(top: Int) {
        this.coinTop = top
        invalidate()
    }

    fun setIconScale(scale: Float) {
        iconScale = scale
    }

    /**
     * isStarted also covers the start delay, when isRunning is still false, so a stop during that
     * second still ends the run. Like playAnimation, this does nothing unless the view is VISIBLE.
     */
    fun stopAnimation() {
        if (visibility != View.VISIBLE) {
            return
        }
        restartPending = true//避免beginDelay期间暂停后，mListeners的onAnimationEnd还会start一次
        animator?.let {
            if (it.isStarted) {
                it.end()
            }
        }
    }

}
