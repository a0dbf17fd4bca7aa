package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that remembers its background resource so applyTheme can load it again after the
 * skin or day/night resources changed.
 */
public class ThemeLinearLayout extends LinearLayout {

    private int backgroundId;

    public ThemeLinearLayout(Context context) {
        super(context);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            backgroundId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        }
    }

    public void applyTheme() {
        if (backgroundId != 0) {
            setBackgroundResource(backgroundId);
        }
    }
}
