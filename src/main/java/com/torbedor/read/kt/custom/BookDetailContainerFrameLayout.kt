/*
 * Wraps a book-detail page so that touches on its ViewPager2 child swipe pages sideways, while
 * vertical drags over the pager scroll rvContainer instead. onSizeChanged takes the child at index
 * 1 as the pager and hooks a page callback that keeps pageScrolling true while a page change is
 * under way. While that flag is set, dispatchTouchEvent skips all custom handling. Touches inside
 * the pager also ask the parent not to intercept and switch off the app-level left and right
 * scroll flags. isTouchInPager needs the pager set by onSizeChanged, so touches must not arrive
 * before the first size change.
 */
package com.torbedor.read.kt.custom

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.iReader.app.APP
import kotlin.math.abs

class BookDetailContainerFrameLayout : FrameLayout {

    private var lastX = 0f
    private var lastY = 0f

    private var pageScrolling = false
    var rvContainer: RecyclerView? = null

    private var touchSlop: Int = 0

    private lateinit var viewPager2: ViewPager2

    constructor(context: Context) : super(context) {
        this.initTouchSlop(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initTouchSlop(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.initTouchSlop(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        this.initTouchSlop(context)
    }


    /**
     * Every path still ends in the default dispatch, so children receive each event. The extra
     * work only adds side effects.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (pageScrolling) {
            //pager2滑动中，按默认方式分发
            return super.dispatchTouchEvent(ev)
        }
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                // Blocking the parent here keeps a horizontal swipe that starts on the pager from
                // being taken over by an enclosing scroller.
                if (isTouchInPager(ev)) {//在点中pager2
                    (parent as ViewGroup).requestDisallowInterceptTouchEvent(true)//禁止父容器拦截事件
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = abs(lastY - ev.y)
                val deltaX = abs(lastX - ev.x)
                // When the drag is more vertical than horizontal, the drag is copied onto
                // rvContainer. For example, a finger moving up from y 300 to y 280 calls
                // scrollBy(0, 20), scrolling its content up by 20 px.
                if (isTouchInPager(ev)) {//点中了pager2且纵向滑动距离较大
                    if (deltaY > deltaX) {
                        //让rv_container纵向滚动
                        rvContainer?.scrollBy(0, (lastY - ev.y).toInt())
                    }
                }
                // The last position is updated on every move, so each scrollBy uses only the
                // distance since the previous event.
                lastX = ev.x
                lastY = ev.y
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)

    }

    /**
     * These app-level flags are set to false whenever a checked event falls inside the pager.
     * Nothing in this class sets them back to true.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        ev?.let {
            if (isTouchInPager(ev)) {
                //点中了pager2
                APP.setEnableScrollToLeft(false)
                APP.setEnableScrollToRight(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Child index 1 must be a ViewPager2, or this cast throws.
        val pager = getChildAt(1) as ViewPager2
        // Size changes happen often, so the callback is registered only when the pager instance is
        // new. This avoids stacking duplicate callbacks.
        if (this::viewPager2.isInitialized && viewPager2 === pager) return
        viewPager2 = pager
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Any scroll callback marks the pager as moving, and only the IDLE state clears
                // the flag.
                pageScrolling = true
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    pageScrolling = false
                }
            }

        })
    }

    fun initTouchSlop(context: Context) {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.getScaledTouchSlop()
    }

    /**
     * Event coordinates are relative to this layout, just like the child's left, top, right and
     * bottom, so they compare directly. Points exactly on an edge count as outside.
     */
    private fun isTouchInPager(event: MotionEvent): Boolean {
        return event.x > viewPager2.left
                && event.x < viewPager2.right
                && event.y > viewPager2.top
                && event.y < viewPager2.bottom
    }
}
