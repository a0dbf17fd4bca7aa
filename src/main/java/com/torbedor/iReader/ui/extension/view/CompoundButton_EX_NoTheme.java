/*
 * A CompoundButton_EX whose background always comes from the plain resource, whatever reader skin
 * is active. Everything else is inherited unchanged.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbedor.iReader.tools.LOG;

public class CompoundButton_EX_NoTheme extends CompoundButton_EX {

    public CompoundButton_EX_NoTheme(Context context) {
        super(context);
    }

    public CompoundButton_EX_NoTheme(Context context, CharSequence text) {
        super(context, text);
    }

    public CompoundButton_EX_NoTheme(Context context, CharSequence str, int color) {
        super(context, str, color);
    }

    public CompoundButton_EX_NoTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyBackground() {
        // Java dispatches to this override even when the superclass XML constructor calls
        // applyBackground, so inflated buttons also skip the skin lookup.
        int backgroundResourceId = this.backgroundResourceId;
        if (backgroundResourceId == 0) {
            return;
        }
        try {
            setBackgroundResource(backgroundResourceId);
        } catch (Exception e) {
            LOG.E("LOG", "theme CompoundButton_EX_NoTheme theme error:" + this.backgroundResourceId);

        }
    }


}
