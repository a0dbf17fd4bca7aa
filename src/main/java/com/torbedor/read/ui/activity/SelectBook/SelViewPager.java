/*
 * Gates ViewPager touch handling on swipeEnabled: when it is false, both touch hooks return false
 * before ViewPager sees the event. While enabled, onTouchEvent feeds events into a VelocityTracker
 * that is created lazily and then reused. On release over the last page of a non-null adapter, it
 * compares horizontal speed with twice the system minimum fling velocity to decide whether to call
 * finishCallback. An IllegalArgumentException thrown by ViewPager's own touch code is printed and
 * the event is reported as not consumed.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import pager.PageScrollListener;

/**
 * ViewPager whose swiping can be switched off; a fast leftward fling on the last page fires
 * FinishCallback.
 */
public class SelViewPager extends ViewPager {
    public float downX, downY;
    public int scrollState = 0;
    /**
     * When false, neither interception nor touch handling runs, so a finger drag never changes the
     * page.
     */
    public boolean swipeEnabled = true;
    public VelocityTracker velocityTracker;
    public FinishCallback finishCallback;
    public PageScrollListener touchHelper;

    public SelViewPager(Context context) {
        super(context);
        initPager(context);
    }

    public SelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager(context);
    }

    private void initPager(Context context) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (!swipeEnabled) {
            return false;
        }

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        float curX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downX is the reference point for the release-time direction check, (curX -
                // downX).
                downX = curX;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // Move events reach the tracker even if no down was seen, because the tracker is
                // created here when missing.
                velocityTracker.addMovement(ev);
                break;

            case MotionEvent.ACTION_UP:
                int velocityX = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // A unit of 1000 makes getXVelocity report pixels per second, and leftward
                    // motion is negative.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = (int) velocityTracker.getXVelocity();
                }
                // With a minimum fling velocity of 50, the threshold is -100 px/s. A release at
                // -300 px/s, ending 80 px left of the down point, calls onFinish. A release at -90
                // px/s, or one that ends to the right of the down point, does not.
                final int minimumVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
                // a fast swipe to the left on the last page finishes
                if (getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1) {
                    if (velocityX < -(minimumVelocity << 1)
                            && (curX - downX) <= 0) {
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    }
                }
                break;
        }

        // super still runs after the finish check, so ViewPager completes its own drag and settle
        // handling for the same event.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public interface FinishCallback {
        void onFinish();
    }

    public void setFinishCallBack(FinishCallback FinishCallback) {
        this.finishCallback = FinishCallback;
    }

}
