/*
 * Full-width horizontal pager. Children sit side by side and a drag shifts them with the finger.
 * On release, the fling velocity or the nearest page offset picks a page, which scrollToPage
 * animates to and reports to the page listener. scrollIndex is the resting page, and visibleCount
 * comes from the last layout. scrollerMaxWidth serves both as the fling threshold and as the
 * rounding offset when snapping. Touch handling also sets an app-wide flag only while on page 0
 * with the finger moving right.
 */
package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import pager.OnPageChangeListener;

import com.torbedor.iReader.app.APP;

public class ScrollerFullScreenHorizontal extends AbsHScroller {

    public int scrollIndex;

    public int visibleCount;
    public OnPageChangeListener changeViewListener;
    /**
     * Obtained on touch down, fed each accepted move and the release event, and recycled after
     * release.
     */
    public VelocityTracker velocityTracker;

    public ScrollerFullScreenHorizontal(Context context) {
        super(context);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getScrollIndex() {
        return scrollIndex;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void recycleVelocityTracker() {
        if (velocityTracker != null)  // If we already have a VelocityTracker, recycle it.
        {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void scrollToPage(int index) {
        // Clamps the index to the visible pages, e.g. 5 with 3 pages gives 2; with no pages it
        // gives 0.
        int validIndex = Math.max(0, Math.min(index, visibleCount - 1));
        int nowScrollX = getScrollX();
        if (nowScrollX != screenWidth * validIndex) {
            int delta = getWidth() * validIndex - nowScrollX;
            // Duration equals distance, so one 1080-pixel page takes 1080 ms.
            startHorizontalScroll(nowScrollX, delta, Math.abs(delta));
            scrollIndex = validIndex;
            if (changeViewListener != null) {
                changeViewListener.onPageSelected(validIndex, getChildAt(validIndex));
            }
        } else if (scrollIndex != validIndex) {
            // The view already rests at the page's offset but the index changed, so the new page
            // is reported without animating.
            scrollIndex = validIndex;
            if (changeViewListener != null) {
                changeViewListener.onPageSelected(validIndex, getChildAt(validIndex));
            }
        } else {
            // No onPageUnselected is sent while at rest on page 0.
            if (changeViewListener != null && nowScrollX != 0) {
                changeViewListener.onPageUnselected(getChildAt(scrollIndex));
            }
        }
    }

    public void snapToPage() {
        // Adding the threshold before dividing rounds to a page. With width 1080 and threshold
        // 540, scrollX 1700 gives page 2 and 1500 gives page 1.
        int destX = getScrollX() + scrollerMaxWidth;
        destX = destX / this.screenWidth;
        scrollToPage(destX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        final int action = ev.getAction();
        int dx = 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Cleared at every touch down; only a rightward move on page 0 sets it again.
                APP.setEnableScrollToRight(false);
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                dx = (int) (lastMotionX - x);
                lastMotionX = x;
                if (scrollIndex == 0 && dx < 0) {
                    APP.setEnableScrollToRight(true);
                } else {
                    APP.setEnableScrollToRight(false);
                }
                break;
        }
        // The base class still decides whether to intercept the gesture as a drag.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = 0;
        View child;
        // Recounted on each layout; GONE and null children are neither placed nor counted.
        visibleCount = 0;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child == null || GONE == child.getVisibility()) {
                continue;
            }

            int nextWidth = width + child.getMeasuredWidth();
            if (scrollerMaxWidth == 0) {
                // Defaults the threshold to half the first visible child's width; this applies
                // again after setScrollerVMaxLength clears it.
                scrollerMaxWidth = child.getMeasuredWidth() / 2;
            }
            child.layout(width, 0, nextWidth, child.getMeasuredHeight());
            width = nextWidth;
            visibleCount++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int withSize = MeasureSpec.getSize(widthMeasureSpec);
        // Every child, GONE ones included, is measured with this view's own specs, so each page
        // takes the full size.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Keeps the current page in view after a size change.
        scrollTo(scrollIndex * withSize, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int dx;
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // The down event is recorded only when a new tracker is created.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                }
                if (!scroller.isFinished()) {
                    abortScrolling();
                }
                lastMotionX = x;
                APP.setEnableScrollToRight(false);
                return true;

            case MotionEvent.ACTION_MOVE:
                dx = (int) (lastMotionX - x);
                setScrollingCacheEnabled(true);
                // With a single page the content never moves.
                if (visibleCount > 1 && canScroll(getScrollX(), getScrollY(), x, y, dx)) {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(ev);
                    // lastMotionX advances only when the content moved, so blocked moves add up
                    // against the last accepted position.
                    lastMotionX = x;
                    scrollBy(dx, 0);
                }
                if (scrollIndex == 0 && dx < 0) {
                    APP.setEnableScrollToRight(true);
                } else {
                    APP.setEnableScrollToRight(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int velocity = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Velocity in pixels per second; a positive value means the finger moved
                    // right.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = (int) velocityTracker.getXVelocity();
                }
                if (visibleCount > 1) {
                    onTouchRelease(ev.getAction(), (int) x, (int) y, velocity);
                }
                resetTouchState();
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    public void setOnChangeViewListener(OnPageChangeListener onChangeViewListener) {
        this.changeViewListener = onChangeViewListener;
    }

    @Override
    public void onTouchRelease(int action, int x, int y, int velocity) {
        // With a 540 threshold, 800 px/s from page 2 goes to page 1, and -800 goes to page 3 if it
        // exists.
        if (velocity > this.scrollerMaxWidth && scrollIndex > 0) {
            scrollToPage(scrollIndex - 1);
        } else if (velocity < -scrollerMaxWidth && scrollIndex < visibleCount - 1) {
            scrollToPage(scrollIndex + 1);
        } else {
            // A slow release settles on the nearest page.
            snapToPage();
        }
    }

    @Override
    public boolean canScroll(int scrollX, int scrollY, float motionX, float motionY, int delta) {
        // Blocks moving left past the first page. Other moves pass until the offset reaches
        // (childCount-1) x screenWidth; after that only deltas of zero or less pass. For example,
        // 3 children at 1080 px cap forward scrolling at 2160.
        if (scrollX <= 0 && delta < 0) {
            return false;
        } else if (scrollX < (getChildCount() - 1) * screenWidth || delta <= 0) {
            return true;
        } else {
            return false;
        }
    }

}
