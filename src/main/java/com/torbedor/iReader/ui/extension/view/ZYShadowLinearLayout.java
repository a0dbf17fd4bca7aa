/*
 * Extends LinearLayout to draw a display-width shadow drawable over its children at a vertical
 * offset, and passes each touch event to an optional listener before normal dispatch. The offset
 * starts from an attribute or a default dimension. It can grow by IMenu.MENU_HEAD_HEI and can be
 * reset to the default. Subclasses such as the bottom-shadow layout reuse this drawing.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

import app.listener.DispatchTouchListener;

public class ZYShadowLinearLayout extends LinearLayout {
    public Drawable shadowDrawable;
    public float shadowTopOffset = 0;
    public boolean shadowVisible;
    public boolean hasHeaderOffset;
    public DispatchTouchListener dispatchTouchListener;
    private int shadowResId;

    public ZYShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shadowLayout, 0, 0);

        shadowResId = a.getResourceId(0, R.drawable.bookshelf_header_shadow);
        shadowTopOffset = a.getDimension(3, getContext().getResources().getDimension(R.dimen.default_public_top_hei));
        shadowVisible = a.getBoolean(1, true);

        hasHeaderOffset = a.getBoolean(2, false);

        if (hasHeaderOffset) {
            shadowTopOffset += IMenu.MENU_HEAD_HEI;
        }

        // The drawable is loaded here only if the shadow is visible at inflation. showShadow loads
        // it otherwise.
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
        // RuntimeException and OutOfMemoryError thrown while the children draw are caught and
        // dropped, so the shadow is still drawn in the same pass.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException re) {
        } catch (OutOfMemoryError oome) {
        }
        if (!shadowVisible) {
            return;
        }
        canvas.save();
        canvas.translate(0, shadowTopOffset);
        shadowDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event first but does not affect dispatch or the return value.
        if (dispatchTouchListener != null) {
            dispatchTouchListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing until the drawable exists. After that it recomputes the bounds from the current
     * display width and redraws.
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
     * The addition is cumulative: two calls add the header height twice. No redraw is requested.
     */
    public void addHeaderHeight() {
        shadowTopOffset += IMenu.MENU_HEAD_HEI;
    }

    /**
     * Goes back to the default dimension and drops both the attribute value and any header heights
     * that were added.
     */
    public void resetShadowOffset() {
        shadowTopOffset = getContext().getResources().getDimension(R.dimen.default_public_top_hei);
    }

    public void showShadow() {
        shadowVisible = true;
        // Layouts inflated with the shadow hidden have no drawable yet, so it is loaded here and
        // sized through updateShadowBounds.
        if (shadowDrawable == null) {
            shadowDrawable = getResources().getDrawable(shadowResId);
            updateShadowBounds();
        }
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
