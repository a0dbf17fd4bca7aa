// Stand-in for the exposure-statistics SDK's full-window layout (com.wh.stat, see app.stat.StatConfig; not served): a plain transparent layer that counts nothing.
package com.wh.stat.layout;

import android.content.Context;
import android.widget.FrameLayout;

public class StatLayout extends FrameLayout {

    public StatLayout(Context context) {
        super(context);
    }
}
