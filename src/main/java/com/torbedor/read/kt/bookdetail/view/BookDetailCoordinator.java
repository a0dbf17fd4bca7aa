package com.torbedor.read.kt.bookdetail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The book detail page's coordinator of its collapsing head and content. */
public class BookDetailCoordinator extends CoordinatorLayout {

    public BookDetailCoordinator(Context context) {
        super(context);
    }

    public BookDetailCoordinator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
