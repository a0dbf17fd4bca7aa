/*
 * Keeps a horizontal RecyclerView from losing swipes to its parent. Each touch is checked in
 * dispatchTouchEvent before normal handling. The parent is told not to intercept while the list
 * can still scroll in the swipe direction. Vertical moves, lifts and cancels hand control back to
 * the parent. Every interception check turns off two APP scroll flags, a height given to setHeight
 * is checked after measuring, and a small id cache saves repeated child lookups.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import kotlin.math.abs

class ZYHorRecyclerView : RecyclerView {
    private var downX = 0
    private var downY = 0
    private var h = 0

    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupView()
    }

    private fun setupView() {
        isNestedScrollingEnabled = false
        setHasFixedSize(true)
    }


    /**
     * On down the parent is blocked at once, so the first move reaches this view. Example: down at
     * (100,50) and move to (60,55) give dx -40 and dy 5, a leftward swipe. The parent then stays
     * blocked only while canScrollHorizontally(1) is true, and at the list's end it may take over.
     * When dx and dy are equal, the vertical branch runs and releases the parent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (parent == null) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                if (abs(moveX - downX) > abs(moveY - downY)) {  //水平滑动
                    if (moveX - downX < 0) { //水平向左滑动
                        parent?.requestDisallowInterceptTouchEvent(canScrollHorizontally(1)) //拦截事件的退出条件
                    } else if (moveX - downX > 0) { //水平向右滑动
                        parent?.requestDisallowInterceptTouchEvent(canScrollHorizontally(-1))
                    }
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        APP.setEnableScrollToLeft(false)
        APP.setEnableScrollToRight(false)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Exceptions from the base measure are printed and swallowed, so measuring goes on and the h
     * check still runs.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        try {
            super.onMeasure(widthSpec, heightSpec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (h > 0) {
            setMeasuredDimension(measuredWidth, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }
    }

    /**
     * Stored for onMeasure to read later. Zero or less keeps the base measurement.
     */
    fun setHeight(height: Int) {
        h = height
    }

    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    /**
     * 使用 cachedView 寻找子 View
     */
    fun getViewById(id: Int): View? {
        return cachedViews[id]
                ?: findViewById<View>(id)?.also {
                    cachedViews[id] = it
                }
    }

    /**
     * 清空 cachedViews
     */
    fun clearViewCache() {
        cachedViews.clear()
    }
}
