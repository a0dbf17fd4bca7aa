/*
 * A scroll view that records the finger's vertical direction and reports scroll progress to
 * handleScroll. Touch moves set scrollDirection and call it directly. After the finger lifts,
 * scrollChecker polls the scroll offset until it stops changing. The first child must be a
 * LinearLayout, because onLayout casts it and caches it as contentLayout.
 */
package com.torbedor.read.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class GuideScrollView extends ScrollView {

    /**
     * Y of the previous touch event. Each move compares against it and then replaces it.
     */
    public float touchY;
    public LinearLayout contentLayout;
    public boolean scrolling;
    /**
     * Holds 0 until the first nonzero move. After that it is 1 when the finger moves up and 2 when
     * it moves down.
     */
    public int scrollDirection;
    public float scrollPosition;
    public Handler handler = new Handler();
    public int lastScrollY = 0;

    /**
     * First runs 1000 ms after ACTION_UP, then again every 500 ms while getScrollY differs from
     * the previous sample, calling handleScroll each time. It stops once two samples match.
     * Because lastScrollY starts at 0, a view still at offset 0 on the first sample stops at once.
     */
    public Runnable scrollChecker =
            new Runnable() {
                public void run() {
                    GuideScrollView.this.scrolling = true;
                    if (GuideScrollView.this.lastScrollY == GuideScrollView.this.getScrollY()) {
                        GuideScrollView.this.lastScrollY = 0;
                        GuideScrollView.this.handler.removeCallbacks(
                                GuideScrollView.this.scrollChecker);
                    } else {
                        GuideScrollView.this.lastScrollY = GuideScrollView.this.getScrollY();
                        GuideScrollView.this.handleScroll();
                        GuideScrollView.this.handler.postDelayed(
                                GuideScrollView.this.scrollChecker, 500);
                    }
                }
            };

    public GuideScrollView(Context context) {
        super(context);
    }

    public GuideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here as well because a child may consume the down event, so
                // onTouchEvent never sees it. The first move would then compare against a stale y.
                this.touchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.touchY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.contentLayout = (LinearLayout) this.getChildAt(0);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        boolean r = false;
        float inputY = ev.getY();
        // Super runs first, so getScrollY already reflects this event.
        r = super.onTouchEvent(ev);
        this.scrollPosition = this.getScrollY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchY = inputY;
                this.scrolling = false;
                this.handler.removeCallbacks(this.scrollChecker);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Previous y minus current y, truncated to an int. For example, touchY 300 and
                // input 280 give 20, which is direction 1. A move under one pixel gives 0 and
                // keeps the old direction.
                int deltaY = (int) (this.touchY - inputY);
                if (deltaY < 0) {
                    this.scrollDirection = 2;
                } else if (deltaY > 0) {
                    this.scrollDirection = 1;
                }
                this.touchY = inputY;
                if (this.scrollDirection != 0) {
                    this.handleScroll();
                }

                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // Only a lift starts polling. ACTION_DOWN removes any poll still pending.
                    this.handler.postDelayed(this.scrollChecker, 1000);
                }
                break;
        }

        return r;
    }

    public void requestScroll() {
        this.scrollDirection = 1;
        this.handleScroll();
    }

    private void handleScroll() {
    }

    private void setChildMode(GLinearLayout_Ex linearLayout, int index, int mode) {
        linearLayout.setMode(mode);
    }
}
