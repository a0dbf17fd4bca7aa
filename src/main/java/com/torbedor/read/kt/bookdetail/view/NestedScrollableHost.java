package com.torbedor.read.kt.bookdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a horizontally scrolling child (a ViewPager2) that sits inside another scrolling parent:
 * once a drag turns out horizontal, the parents are kept from taking it over.
 */
public class NestedScrollableHost extends FrameLayout {

    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downX;
    private float downY;

    public NestedScrollableHost(Context context) {
        super(context);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            if (dx > touchSlop || dy > touchSlop) {
                getParent().requestDisallowInterceptTouchEvent(dx > dy);
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
