/*
 * An abstract image view that subclasses extend: it holds two display-mode constants and one
 * Refreshable listener slot. It leaves URL handling to subclasses through two abstract hooks,
 * rewriteUrl and shouldIntercept.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Point;

import androidx.appcompat.widget.AppCompatImageView;

import app.popup.Refreshable;

/**
 * 可以放大显示的ImageView
 */
public abstract class AbsZoomView extends AppCompatImageView implements Runnable {
    public static final byte MODE_NORMAL = 0;
    public static final byte MODE_ZOOMED = 2;

    /**
     * The field is public, so callers can assign it directly or through setListener_Zoom; both
     * write the same reference.
     */
    public Refreshable zoomListener;

    public AbsZoomView(Context context) {
        super(context);
    }


    public void setListener_Zoom(Refreshable listener) {
        zoomListener = listener;
    }

    public abstract String rewriteUrl(String url);

    public abstract boolean shouldIntercept(String url);

    public static AbsZoomView create(Context context,Point point) {
        return null;
    }
}
