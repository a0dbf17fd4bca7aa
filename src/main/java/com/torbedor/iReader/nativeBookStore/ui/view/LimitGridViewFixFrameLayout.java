package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame of a book cell in a LimitGridView. */
public class LimitGridViewFixFrameLayout extends FrameLayout {

    public LimitGridViewFixFrameLayout(Context context) {
        super(context);
    }

    public LimitGridViewFixFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
