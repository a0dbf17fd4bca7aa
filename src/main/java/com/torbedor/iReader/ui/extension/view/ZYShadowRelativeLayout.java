/*
 * Extends RelativeLayout to draw a display-width shadow drawable over its children. The vertical
 * offset comes from an attribute, falls back to a dimension resource, and has the header height
 * added when the header flag is set.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

public class ZYShadowRelativeLayout extends RelativeLayout {

    public Drawable shadowDrawable;
    public boolean shadowVisible;
    public float shadowTopOffset = 0;
    public boolean hasHeaderOffset;

    public ZYShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shadowLayout, 0, 0);

        int shadowResId = a.getResourceId(0, R.drawable.bookshelf_header_shadow);

        shadowTopOffset = a.getDimension(3, getContext().getResources().getDimension(R.dimen.default_public_top_hei));

        shadowVisible = a.getBoolean(1, true);

        hasHeaderOffset = a.getBoolean(2, false);

        if (hasHeaderOffset) {
            shadowTopOffset += IMenu.MENU_HEAD_HEI;
        }

        // When the shadow is hidden at inflation this is skipped and shadowDrawable stays null.
        if (shadowVisible) {
            shadowDrawable = getResources().getDrawable(shadowResId);
            if (!isInEditMode()) {
                int visibleWidth = DeviceInfor.DisplayWidth();
                shadowDrawable.setBounds(0, 0, visibleWidth, shadowDrawable.getIntrinsicHeight());
            }
        }
        a.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (!shadowVisible) {
            return;
        }

        canvas.save();
        canvas.translate(0, shadowTopOffset);
        shadowDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Replaces the offset at which the shadow's top is drawn, including any header height added at
     * inflation. It takes effect on the next draw.
     */
    public void setShadowHeight(int shadowHeight) {
        shadowTopOffset = shadowHeight;
    }
}
