package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container that pages (fragments) are shown in over the home screen. While it shows one page
 * and optimizeEnabled is false, HomeLayout skips drawing the views the page covers.
 */
public class FragmentFrameLayout extends FrameLayout {

    public boolean optimizeEnabled;

    public FragmentFrameLayout(Context context) {
        super(context);
    }

    public FragmentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
