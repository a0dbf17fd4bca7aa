package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/** The comic reader's zoomable image, also telling where the image is drawn on the view. */
public class ZoomImageView extends com.torbedor.iReader.cartoon.view.ZoomImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectF getDisplayRect() {
        return new RectF(imageRect);
    }
}
