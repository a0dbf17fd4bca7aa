package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The message centre's tabs. */
public class RedPointTabLayout extends TabLayout {

    public RedPointTabLayout(Context context) {
        super(context);
    }

    public RedPointTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
