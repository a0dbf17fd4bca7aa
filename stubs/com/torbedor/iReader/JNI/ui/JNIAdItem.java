// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

/**
 * Stand-in for the native engine's ad slot on a page: which ad, of which kind, and the rectangle
 * the layout left for it.
 */
public class JNIAdItem {
    public int adId;
    public int adType;
    public int adDataSourceType;
    public RectF adRect = new RectF();

    public void setAdRect(RectF rect) {
        adRect = rect;
    }

    public enum JNIAdItemType {
        AD_ITEM_PAGE_BETWEEN_PAGE(1);

        public final int value;

        JNIAdItemType(int value) {
            this.value = value;
        }
    }
}
