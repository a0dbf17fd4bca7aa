package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that remembers its background resource so applyTheme can load it again after
 * the skin or day/night resources changed; subclasses refresh their own parts in onThemeChanged.
 */
public class ThemeRelativeLayout extends RelativeLayout {

    private int backgroundId;

    public ThemeRelativeLayout(Context context) {
        super(context);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundId = backgroundOf(attrs);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundId = backgroundOf(attrs);
    }

    private static int backgroundOf(AttributeSet attrs) {
        return attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
    }

    public void applyTheme() {
        if (backgroundId != 0) {
            setBackgroundResource(backgroundId);
        }
        onThemeChanged();
    }

    public void onThemeChanged() {
    }
}
