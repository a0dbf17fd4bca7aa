package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the setting rows (switch, check box, slide text, seek bar, aliquots): runs init from the
 * constructor so each row can inflate its layout, and keeps the row's background resource and the
 * subject/value colours that the rows read (0 means not set).
 */
public abstract class ABSPluginView extends LinearLayout {
    public int mBackgroundId;
    public int mSubjectColor;
    public int mValueColor;

    public ABSPluginView(Context context) {
        this(context, null);
    }

    public ABSPluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            mBackgroundId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        }
    }

    public void setSubjectColor(int color) {
        mSubjectColor = color;
    }

    public int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
