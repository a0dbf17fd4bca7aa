// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI;

import com.torbedor.iReader.JNI.ui.JNIAdItem;

/**
 * Stand-in for the native engine's page helpers: turns an ad slot into the HTML block that keeps
 * its place in a laid-out page.
 */
public class UICore {
    public static String convertAdItemToHtml(JNIAdItem item, boolean fullWidth) {
        int height = (int) item.adRect.height();
        return "<div class=\"ad\" id=\"ad" + item.adId + "\" type=\"" + item.adType + "\" style=\"height:" + height + "px;"
                + (fullWidth ? "width:100%;" : "") + "\"></div>";
    }
}
