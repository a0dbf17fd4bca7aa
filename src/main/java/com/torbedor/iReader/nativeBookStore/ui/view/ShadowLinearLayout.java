/*
 * A LinearLayout that paints its own background beneath its children: an optional shadow drawable
 * stretched over its full bounds, then a solid fill whose alpha can be set from outside.
 * backgroundColor is the shared state. setChangeAble chooses between a starting transparent fill
 * that setBackgroundAlpha drives and the fixed theme color, and setTransparent switches the fill
 * directly.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ShadowLinearLayout extends LinearLayout {

    public ShadowLinearLayout(Context context) {
        super(context);
        initShadowDrawable();
    }

    public ShadowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShadowDrawable();
    }

    private void initShadowDrawable() {
        shadowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_store_tab_shadow, getContext().getTheme());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // drawColor paints over the whole canvas on top of the shadow, so an opaque fill hides the
        // shadow and a partly transparent one lets it show through.
        if (shadowDrawable != null && enableShadow) {
            shadowDrawable.draw(canvas);
        }
        canvas.drawColor(backgroundColor);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (shadowDrawable != null) {
            shadowDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    public void setBackgroundAlpha(float alpha) {
        // Calls are ignored when changeAble is false, so the fixed theme color stays.
        if (!changeAble) return;
        int a = (int) (255 * alpha);
        // The 0 to 1 alpha is scaled into the top byte. For example, 0.5 gives 127, or 0x7F, above
        // the theme color's bits.
        backgroundColor = (a << 24) | themeColor;
        invalidate();
    }

    public void setChangeAble(boolean changeAble) {
        this.changeAble = changeAble;
        if (changeAble) {
            backgroundColor = 0;
        } else {
            backgroundColor = themeColor;
        }
        invalidate();
    }

    public void setEnableShadow(boolean enableShadow) {
        // This does not invalidate, so the change shows on the next redraw.
        this.enableShadow = enableShadow;
    }

    public void setTransparent(boolean transparent) {
        // Like setEnableShadow, this takes effect only on the next redraw.
        backgroundColor = transparent ? 0 : themeColor;
    }

    public static final int transparentColor = APP.getColor(R.color.app_theme_color_transparent_00);
    public static final int themeColor = APP.getColor(R.color.app_theme_color);

    public Drawable shadowDrawable;
    public boolean changeAble = true;
    public boolean enableShadow = true;
    public int backgroundColor;
}
