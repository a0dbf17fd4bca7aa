package com.torbedor.read.kt.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The reader's main column, which holds the page and the ad slots around it. */
public class AdContainer extends LinearLayout {

    public AdContainer(Context context) {
        super(context);
    }

    public AdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
