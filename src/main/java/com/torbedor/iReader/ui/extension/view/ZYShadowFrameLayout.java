/*
 * Extends FrameLayout to draw a display-width shadow drawable over its children at a vertical
 * offset, and passes every touch event to an optional listener before normal dispatch. The offset
 * comes from an attribute or a default dimension. IMenu.MENU_HEAD_HEI is added when the header
 * flag is set and on each addHeaderHeight call.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

import app.listener.DispatchTouchListener;

public class ZYShadowFrameLayout extends FrameLayout {

    public Drawable shadowDrawable;
    public boolean shadowVisible;
    public float shadowTopOffset = 0;
    public boolean hasHeaderOffset;

    public DispatchTouchListener dispatchTouchListener;

    public ZYShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shadowLayout, 0, 0);

        int shadowResId = a.getResourceId(0, R.drawable.bookshelf_header_shadow);

        // The offset attribute falls back to the default top-height dimension when it is absent.
        shadowTopOffset = a.getDimension(3, getContext().getResources().getDimension(R.dimen.default_public_top_hei));

        shadowVisible = a.getBoolean(1, true);

        hasHeaderOffset = a.getBoolean(2, false);

        if (hasHeaderOffset) {
            shadowTopOffset += IMenu.MENU_HEAD_HEI;
        }

        // The drawable is loaded only when the shadow is visible at inflation. Its bounds span the
        // display width and the drawable's own height.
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
        // Drawing after super.dispatchDraw puts the shadow over the children.
        canvas.translate(0, shadowTopOffset);
        shadowDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchListener != null) {
            // The listener only observes the event; it does not change how the event is dispatched
            // or what is returned.
            dispatchTouchListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Re-reads the display width, so the shadow can be resized after that width changes.
     */
    public void updateShadowBounds() {
        if (shadowDrawable == null) {
            return;
        }

        int visibleWidth = DeviceInfor.DisplayWidth();
        shadowDrawable.setBounds(0, 0, visibleWidth, shadowDrawable.getIntrinsicHeight());
        invalidate();
    }

    /**
     * Each call adds the header height again, and nothing is redrawn until the next invalidate.
     */
    public void addHeaderHeight() {
        shadowTopOffset += IMenu.MENU_HEAD_HEI;
    }

    public void showShadow() {
        shadowVisible = true;
        invalidate();
    }

    public void hideShadow() {
        shadowVisible = false;
        invalidate();
    }


    public void setDispatchTouchListener(DispatchTouchListener listener) {
        dispatchTouchListener = listener;
    }
}
