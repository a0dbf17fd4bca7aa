/*
 * Adds a StatLayout covering the whole window on top of the activity's decor view, but only when
 * BookStoreManager enables it for that activity and the decor view is a ViewGroup.
 */
package app.stat2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.wh.stat.layout.StatLayout;

import app.stat.BookStoreManager;

public class StatLayoutInjector {

    public static void addStatLayout(Activity activity) {
        boolean enabled = BookStoreManager.getInstance().isStatLayoutEnabled(activity);
        if (!enabled) {
            return;
        }
        View view = activity.getWindow().getDecorView();
        if (view == null || !(view instanceof ViewGroup)) {
            return;
        }
        // Both -1 values are MATCH_PARENT, so the layout fills the decor view in width and height.
        StatLayout statLayout = new StatLayout(activity);
        ((ViewGroup) view).addView(statLayout, new ViewGroup.LayoutParams(-1, -1));
    }
}
