/*
 * FrameLayout that decides, event by event, whether its parent may intercept the touch, keeping
 * mostly horizontal drags for itself. On a down event it records the position and blocks parent
 * interception. On each move it compares the vertical and horizontal change since the previous
 * event. If the vertical change exceeds 1.2 times the horizontal one, the parent may intercept;
 * otherwise interception stays blocked. Any other action releases the block. onInterceptTouchEvent
 * also sets two APP scroll flags to false every time it is called.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.torbedor.iReader.app.APP

import kotlin.math.abs

class ZYFrameLayout : FrameLayout {
    private var lastX = 0f
    private var lastY = 0f

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The interception request only applies when the parent is a ViewGroup; otherwise the
        // event is passed on unchanged.
        val parent = getParent()
        if (parent is ViewGroup) {
            when (ev.action) {
                // 滑动时，请求父 View 不要拦截事件
                MotionEvent.ACTION_DOWN -> {
                    lastX = ev.x
                    lastY = ev.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    // 如果 y轴 滑动距离较大，则 父 View 拦截事件
                    if (abs(lastY - ev.y) > abs(lastX - ev.x) * 1.2) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // The reference point moves with every move event, so each decision uses only
                    // the latest step and not the distance from the down event.
                    lastX = ev.x
                    lastY = ev.y
                }

                else -> {
                    // ev.action is compared without masking, so up, cancel and extra-pointer
                    // actions all release the block here.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun initView(context: Context) {
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Nothing in this class sets these flags back to true.
        APP.setEnableScrollToLeft(false)
        APP.setEnableScrollToRight(false)
        return super.onInterceptTouchEvent(ev)
    }
}
