package app.util2;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import app.core.AppFacade;

import app.util3.ScreenTypeUtil;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.read.Core.RenderConfig;

/**
 * Hands the page layout of the reading settings (margins, in pixels) to the layout core.
 */
public class LayoutHelper {

    /** The settings keep their margins in pixels of this screen, so they are used as they are. */
    public static float getScale() {
        return 1f;
    }

    public static void applyLayout(LayoutCore core, RenderConfig config, float scale) {
        core.setConfigPadding((int) (config.getPaddingLeft() * scale), (int) (config.getMarginTop() * scale));
    }

    /** The top inset a full-height panel keeps clear: the status bar, where it covers the page. */
    public static int getPadding() {
        return ScreenTypeUtil.getStatusBarHeight();
    }

    /**
     * The side inset a full-width reading panel keeps clear: in landscape, the notch's depth where
     * the screen has one; otherwise 0.
     */
    public static int getLayoutOffset() {
        Activity activity = AppFacade.getTopActivity();
        if (activity == null
                || activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                || !ScreenTypeUtil.hasNotch()) {
            return 0;
        }
        return ScreenTypeUtil.getNotchHeight();
    }

    /** Keeps the view's own side and bottom padding and sets its top padding. */
    public static void applyPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
