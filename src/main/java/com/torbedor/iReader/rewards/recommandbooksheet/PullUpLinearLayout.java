/*
 * Lets the user drag this layout's content upward and springs it back to rest when the finger
 * lifts. onInterceptTouchEvent takes a gesture away from child views once it moves mostly
 * vertically past the touch slop. onTouchEvent then turns each move into an OverScroller animation
 * of scrollY, and computeScroll applies the scroller's position frame by frame. Both touch
 * handlers share the drag flag and the last touch point, and the scroller's final Y serves as the
 * running drag offset.
 */
package com.torbedor.iReader.rewards.recommandbooksheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

public class PullUpLinearLayout extends LinearLayout {
    //最大上拉滚动距离
    public int maxScrollY = 90;
    public int restScrollY = 90;
    //滚动帮助类
    public OverScroller scroller;
    //获取速度
    public VelocityTracker velocityTracker;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;

    public float downY;
    public float downX;
    public boolean isDragging = false;


    public PullUpLinearLayout(Context context) {
        this(context, null);
    }

    public PullUpLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the scroller is animating; postInvalidate schedules
        // another draw, which calls this again until the animation ends.
        if (scroller.computeScrollOffset()) {
            setScrollY(scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float eventY = ev.getY();
                float eventX= ev.getX();
                int differenceY = (int) (eventY - downY);
                int differenceX = (int) (eventX - downX);
                //竖直方向滑动超过阈值时拦截
                if (Math.abs(differenceY) >= touchSlop && Math.abs(differenceY) > Math.abs(differenceX)) {
                    isDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        return  isDragging;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //跟踪touch事件的移动速度
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running spring-back lets a new drag start from the current offset;
                // returning true requests the rest of the gesture.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = event.getX();
                downY = event.getY();
                isDragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float eventY = event.getY();
                    float eventX = event.getX();
                    int differenceY = (int) (eventY - downY);
                    //差值计算距离
                    if (differenceY > 0) {
                        differenceY = Math.min(scroller.getFinalY(), differenceY);
                    }
                    scroller.startScroll(0, scroller.getFinalY(), 0, -differenceY);
                    invalidate();
                    downX = eventX;
                    downY = eventY;
                    return true;
                }
            // A move while not dragging falls through to here and, with isDragging false, goes to
            // the default handling.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    //回弹到初始位置
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 300);
                    invalidate();

                    recycleVelocityTracker();
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    //初始化移动帮助类
    private void initScroller() {
        scroller = new OverScroller(getContext());
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
    }

    //滑动操作
    private void flingScroll(int initialVelocity) {
        //滑动范围控制
        int maxY = maxScrollY;
        scroller.fling(0, getScrollY(), 0, initialVelocity, 0, 0, maxY, 0, 0, 50);
        invalidate();
    }

    //速度控制复用
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
