/*
 * Adds a second shadow drawable near the bottom of the layout, drawn over the children and the
 * header shadow that the parent class draws. The bottom shadow is turned on by attribute or by
 * setBottomShadowShow, and its drawable is loaded only once it is turned on.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

public class ZYShadowBottomLinearLayout extends ZYShadowLinearLayout {
    public Drawable shadowDrawable2;
    public float shadowHeight;
    public int shadowTop = 0;
    public boolean bottomShadowShown;
    public int shadowResId;

    public ZYShadowBottomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bottomShadowLayout, 0, 0);

        shadowResId = a.getResourceId(1, R.drawable.bottom_shadow);
        shadowHeight = a.getDimension(2, 0);

        bottomShadowShown = a.getBoolean(0, false);

        if (bottomShadowShown) {
            initShadowDrawable();
        }

        a.recycle();
    }

    private void initShadowDrawable() {
        shadowDrawable2 = getResources().getDrawable(shadowResId);
        if (isInEditMode()) {
            return;
        }
        int visibleWidth = DeviceInfor.DisplayWidth();
        // In the layout editor the bounds are left unset.
        shadowDrawable2.setBounds(0, 0, visibleWidth, shadowDrawable2.getIntrinsicHeight());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (!bottomShadowShown) {
            return;
        }

        // The position is computed on the first draw and kept while it is non-zero. Example: a
        // measured height of 800, a shadowHeight of 50 and a 10 px drawable put the shadow's top
        // at 740.
        if (shadowTop == 0) {
            shadowTop = (int) (getMeasuredHeight() - shadowHeight - shadowDrawable2.getIntrinsicHeight());
        }

        canvas.save();
        canvas.translate(0, shadowTop);
        shadowDrawable2.draw(canvas);
        canvas.restore();
    }

    public void setBottomShadowShow(boolean show) {
        bottomShadowShown = show;
        // Loads the drawable the first time the shadow is turned on. The change appears on the
        // next draw.
        if (show && shadowDrawable2 == null && shadowResId > 0) {
            initShadowDrawable();
        }
    }
}
