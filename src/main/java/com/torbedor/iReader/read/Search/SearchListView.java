/*
 * A ListView that reports to a registered ScrollListener when a drag runs past its top or bottom
 * edge, and holds an arbitrary selection object. onTouchEvent records the vertical coordinates of
 * the current gesture. onOverScrolled uses those coordinates to pick the edge when the overscroll
 * amount itself is zero.
 */
package com.torbedor.iReader.read.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class SearchListView extends ListView {
    public interface ScrollListener {
        void onReachTop();

        void onReachBottom();
    }

    /**
     * When null, onOverScrolled only does the default handling and no edge callback fires.
     */
    public ScrollListener searchListViewListener = null;
    /**
     * Y coordinates of the gesture's ACTION_DOWN and of its latest ACTION_MOVE or ACTION_UP;
     * onTouchEvent sets them and onOverScrolled reads them.
     */
    public float startY = 0, lastY = 0;
    public boolean hasPendingSelection = false;
    public Object selection = null;

    public SearchListView(Context context) {
        super(context);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Object getSelection() {
        return selection;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (searchListViewListener == null) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            return;
        }
        if (scrollY > 0) {
            searchListViewListener.onReachBottom();
        } else if (scrollY < 0) {
            searchListViewListener.onReachTop();
        } else if (scrollY == 0) {
            // With no overscroll amount, the finger's travel decides the edge. For example, startY
            // 100 and lastY 300 give a drag of 200, a pull downward, which reports the top; equal
            // values report nothing.
            float drag = lastY - startY;
            if (drag > 0) {
                searchListViewListener.onReachTop();
            } else if (drag < 0) {
                searchListViewListener.onReachBottom();
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                Log.e("test scroll", "ACTION_UP: ");
                lastY = ev.getY();
                break;
        }
        // The coordinates are only recorded here; every event still goes on to the ListView's own
        // handling, so scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    public void setSearchListViewListener(ScrollListener listViewListener) {
        this.searchListViewListener = listViewListener;
    }

    public void setSelection(Object object) {
        this.selection = object;
    }

    /**
     * Looks only at attached children: with none it returns false; otherwise it is true when the
     * last child's bottom reaches or passes the view's measured height.
     */
    public boolean isLastItemVisible() {
        if (getChildCount() == 0) {
            return false;
        }
        final int count = getChildCount();
        final View child = getChildAt(count - 1);
        return child.getBottom() >= getMeasuredHeight();
    }
}
