/*
 * A ViewPager that, during horizontal drags, works out whether a swipe at the first or last page
 * should be handed to the host and publishes the result through the static APP scroll-to-left and
 * scroll-to-right flags. Both onInterceptTouchEvent and onTouchEvent clear the flags on down and
 * recompute them on every move. Setting intercept to false falls back to plain ViewPager behavior,
 * and pagerEnabled false stops interception altogether. Exceptions from the superclass during
 * touch handling are printed and the event is reported as unhandled.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.app.APP;

import pager.PageScrollListener;

public class ZYViewPager extends ViewPager {
    public PageScrollListener scrollListener;
    /**
     * Only the value 0 is checked, marking the first-page case; callers set it through
     * setScrollIndex.
     */
    public int scrollIndex = 0;
    /**
     * Display width in pixels, compared with getScrollX to detect page edges; stays 0 if reading
     * the metrics throws.
     */
    public int screenWidth = 0;

    public boolean pagerEnabled = true;
    public float lastTouchX;
    public boolean intercept;
    /**
     * Static, so it is shared by every instance; this class only ever sets it to true.
     */
    public static boolean touchDown;


    public ZYViewPager(Context context) {
        super(context);
        initScreenWidth(context);
    }

    public ZYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScreenWidth(context);
    }

    private void initScreenWidth(final Context context){
        try {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Edge tracking is on by default until setIntercept(false) is called.
        intercept = true;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // A child counts as scrollable only while it is shown, so hidden children never stop
        // paging.
        return super.canScroll(v, checkV, dx, x, y) && v.isShown();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recorded before the enabled check, so even a disabled pager marks that a touch began.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                break;
        }

        if (!pagerEnabled) {
            return false;
        }
        if (!intercept) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        float curTouchX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                APP.setEnableScrollToLeft(false);
                APP.setEnableScrollToRight(false);

                lastTouchX = curTouchX;
                break;

            case MotionEvent.ACTION_MOVE:

                boolean canScrollLeft = false;
                boolean canScrollRight = false;

                // Positive when the finger moves left; e.g. last x 300 and current x 280 give fx
                // 20.
                int fx = (int) (lastTouchX - curTouchX);
                lastTouchX = curTouchX;

                int scrollX = getScrollX();

                // At the first or last page, let the host take over swipes past the edge
                if (scrollIndex == 0 && (scrollX == 0 || scrollX < 0 && Math.abs(scrollX) >= Math.abs(screenWidth))) {
                    if (fx < 0) {
                        canScrollRight = true;
                    }
                    if (getAdapter() != null && getAdapter().getCount() == 1) {
                        canScrollLeft = true;
                    }
                } else if (getAdapter() != null && (getAdapter().getCount() == 1
                        || (getCurrentItem() == getAdapter().getCount() - 1 && scrollX == screenWidth * (getAdapter().getCount() > 2 ? 2 : 1) && fx > 0))) {
                    // Reached with a single page, or on the last item at a scroll of one screen
                    // width (two pages) or two (three or more) with the finger moving left; e.g.
                    // three 1080px pages need scrollX 2160.
                    canScrollLeft = true;
                } else {
                    canScrollLeft = false;
                }

                APP.setEnableScrollToLeft(canScrollLeft);
                APP.setEnableScrollToRight(canScrollRight);

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                break;
        }
        try {
            // The superclass only sees the event once a down has been recorded.
            return touchDown ? super.onInterceptTouchEvent(ev) : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!intercept) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        float curTouchX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                APP.setEnableScrollToLeft(false);
                APP.setEnableScrollToRight(false);

                lastTouchX = curTouchX;
                break;

            case MotionEvent.ACTION_MOVE:

                boolean canScrollLeft = false;
                boolean canScrollRight = false;

                // Unlike the intercept path, lastTouchX is not updated here; the assignment after
                // the switch handles every action.
                int fx = (int) (lastTouchX - curTouchX);
                int scrollX = getScrollX();
                if (scrollIndex == 0 && (scrollX == 0 || scrollX < 0 && Math.abs(scrollX) >= Math.abs(screenWidth))) {
                    if (fx < 0) {
                        canScrollRight = true;
                    }
                    if (getAdapter() != null && getAdapter().getCount() == 1) {
                        canScrollLeft = true;
                    }
                } else if (getAdapter() != null && (getAdapter().getCount() == 1 || (getCurrentItem() == getAdapter().getCount() - 1 && scrollX == screenWidth * (getAdapter().getCount() > 2 ? 2 : 1) && fx > 0))) {
                    canScrollLeft = true;
                } else {
                    canScrollLeft = false;
                }

                APP.setEnableScrollToLeft(canScrollLeft);
                APP.setEnableScrollToRight(canScrollRight);

            // Move falls through to this break, so the flags set above are kept.
            case MotionEvent.ACTION_CANCEL:

                break;
        }

        lastTouchX = curTouchX;
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same field as setPagerIsEnable; only onInterceptTouchEvent reads it, so direct touch
     * handling is unaffected.
     */
    public void setEnable(boolean isEnable) {
        pagerEnabled = isEnable;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setPagerIsEnable(boolean bool) {
        pagerEnabled = bool;
    }

    public void setScrollIndex(int scrollIndex) {
        this.scrollIndex = scrollIndex;
    }
}
