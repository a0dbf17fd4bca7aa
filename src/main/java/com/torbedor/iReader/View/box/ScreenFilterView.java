package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * The eye-care filter: a see-through layer over the whole screen in the chosen colour, its
 * strength (intensity, 0-100) and a darkening (dim, 0-100) added on top.
 */
public class ScreenFilterView extends View {
    private final WindowManager mWindowManager;
    private boolean mAdded;

    public ScreenFilterView(Context context, int color, int intensity, int dim) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        updateParams(color, intensity, dim);
    }

    public void updateParams(int color, int intensity, int dim) {
        int alpha = Math.min(255, Math.max(0, intensity) * 255 / 100);
        float keep = 1f - Math.min(100, Math.max(0, dim)) / 100f;
        int tinted = Color.argb(alpha, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
        setBackgroundColor(tinted);
    }

    public void show() {
        if (!mAdded) {
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            mWindowManager.addView(this, lp);
            mAdded = true;
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void restore() {
        setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return mAdded && getVisibility() == VISIBLE;
    }

    public void release() {
        if (mAdded) {
            mWindowManager.removeView(this);
            mAdded = false;
        }
    }
}
