package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The scrolling behaviour SlowAppBarLayout declares as its default: the app bar's standard
 * behaviour, under the name the layout asks for.
 */
public class SlowBehavior extends AppBarLayout.Behavior {

    public SlowBehavior() {
        super();
    }

    public SlowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
