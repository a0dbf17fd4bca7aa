// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.torbedor.iReader.JNI.core;

/**
 * Stand-in for the native engine's page surface: a view that has the engine draw the current
 * page onto its canvas, tells the engine its size, and holds views placed on the page (ads).
 */
public class PageView extends FrameLayout {
    public final core mCore;

    public PageView(Context context, core engine) {
        super(context);
        mCore = engine;
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCore.onSurfaceChange(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCore.drawPage(canvas);
    }
}
