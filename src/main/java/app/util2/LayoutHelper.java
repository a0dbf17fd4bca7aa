package app.util2;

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
}
