package com.torbedor.read.kt.view;

import android.content.Context;
import android.util.AttributeSet;

/** The reading-time task's progress bar, drawn as ProgressView. */
public class ProgressViewV2 extends ProgressView {

    public ProgressViewV2(Context context) {
        super(context);
    }

    public ProgressViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
