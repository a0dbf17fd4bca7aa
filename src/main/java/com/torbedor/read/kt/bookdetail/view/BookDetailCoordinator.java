package com.torbedor.read.kt.bookdetail.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The book detail page's coordinator of its collapsing head and content. The pages register their
 * sideways-scrolling parts (tags, comments, the trial/recommend pager) under their book id; a drag
 * that starts on one of the shown book's parts is kept from the containers around the page.
 */
public class BookDetailCoordinator extends CoordinatorLayout {

    private final Map<String, List<View>> boundViews = new HashMap<>();
    private final Rect hitRect = new Rect();
    private String currId = "";

    public BookDetailCoordinator(Context context) {
        super(context);
    }

    public BookDetailCoordinator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id of the book whose page shows now. */
    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public void bindView(View view, String bookId) {
        List<View> views = boundViews.get(bookId);
        if (views == null) {
            views = new ArrayList<>();
            boundViews.put(bookId, views);
        }
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null && isOnBoundView(ev)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnBoundView(MotionEvent ev) {
        List<View> views = boundViews.get(currId);
        if (views == null) {
            return false;
        }
        for (View view : views) {
            if (view.isShown() && view.getGlobalVisibleRect(hitRect)
                    && hitRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
