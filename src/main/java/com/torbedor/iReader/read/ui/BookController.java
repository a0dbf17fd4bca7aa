package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Core.RenderConfig;

import app.kit.PayIcons;

/** The reader's page colours, as the fee pages laid over the page take them. */
public class BookController {

    /** color as hex ("ff333333" or "#ff333333") with its alpha replaced by alpha ("A6"). */
    public int parseColorWithAlpha(String color, String alpha) {
        return PayIcons.INSTANCE.parseColorWithAlpha(color, alpha);
    }

    /** The page background colour of the reading settings. */
    public int resolveBackgroundColor(RenderConfig config) {
        return config.getSelectionIndex();
    }
}
