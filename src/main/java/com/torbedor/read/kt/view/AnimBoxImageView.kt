/*
 * Icon that wobbles on request through one lazily built rotation animator. startRotation does
 * nothing for a hidden or detached view and never restarts a wobble that is already in progress.
 */
package com.torbedor.read.kt.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * 带摇摆动画的图标
 */
class AnimBoxImageView : AppCompatImageView {


    //动画缓存对象
    private var animator: ObjectAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * 懒加载的方式
     */
    private fun ensureAnimator() {
        //只能有一份动画存在
        if (animator == null) {
            // Swings 10 degrees each way and back; with repeatCount 3 it plays four times, 4 × 360
            // ms = 1440 ms in all.
            animator = ObjectAnimator.ofFloat(
                this, "rotation", 0.0F, 10.0f, 0.0F, -10.0F, 0.0F
            ).apply {
                duration = 360L
                interpolator = LinearInterpolator()
                repeatCount = 3
            }
        }
    }

    fun startRotation(): Animator? {
        //View没显示出来, 动画直接返回
        if (this.visibility != View.VISIBLE || !isAttachedToWindow || parent == null) {
            // Returning null lets callers tell that no animation was started.
            return null
        }
        ensureAnimator()
        //如果动画已经是启动状态, 动画直接返回
        if (animator != null && animator!!.isRunning) {
            return animator
        }
        animator?.start()
        return animator
    }

}
