/*
 * ViewPager that stops claiming touches for page swipes while the attached ShelfView reports a
 * selection or select-all, leaving those gestures to the pages; otherwise it pages normally.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.shelf.ui.ShelfView;

public class FolderViewPager extends ViewPager {
    public ShelfView mInterceptor;

    public float mStartX;

    public FolderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // With no interceptor set, paging always behaves as usual.
        if (mInterceptor != null && (mInterceptor.hasSelection() || mInterceptor.isSelectAll())) {
            return false;
        }
        return super.onInterceptTouchEvent(arg0);
    }

    public void setInterceptor(ShelfView interceptor) {
        mInterceptor = interceptor;
    }
}
