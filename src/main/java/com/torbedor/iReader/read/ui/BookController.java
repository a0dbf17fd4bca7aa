package com.torbedor.iReader.read.ui;

import android.graphics.Bitmap;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.read.Core.RenderConfig;

import app.kit.PayIcons;

/** The reader's page colours, as the fee pages laid over the page take them. */
public class BookController {

    private core layoutCore;
    /** The colour of the page background picture, 0 until refreshBackground found one. */
    private int backgroundColor;

    public void setLayoutCore(core layoutCore) {
        this.layoutCore = layoutCore;
    }

    /** color as hex ("ff333333" or "#ff333333") with its alpha replaced by alpha ("A6"). */
    public int parseColorWithAlpha(String color, String alpha) {
        return PayIcons.INSTANCE.parseColorWithAlpha(color, alpha);
    }

    /** The page background colour of the reading settings. */
    public int resolveBackgroundColor(RenderConfig config) {
        return config.getBgColor();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** Takes the colour at the middle of the page's background picture, when there is one. */
    public void refreshBackground() {
        Bitmap bg = layoutCore == null ? null : layoutCore.getBgBitmap();
        if (bg != null && !bg.isRecycled()) {
            backgroundColor = bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2);
        }
    }
}
