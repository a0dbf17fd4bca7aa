package com.torbedor.read.kt.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The book detail tab's scrolling content, nested in the page's coordinator. */
public class ExtremeNestedScrollView extends NestedScrollView {

    public ExtremeNestedScrollView(Context context) {
        super(context);
    }

    public ExtremeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
