package com.torbedor.iReader.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers: state drawables and colours, rounded backgrounds, the soft keyboard, one-line text.
 */
public class UiUtil {

    /** The colour with its alpha set to alpha (0 to 1). */
    public static int getColorWithTrans(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** A fill whose two ends are half circles. */
    public static GradientDrawable getRoundHeadShapeDrawable(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(1000);
        return d;
    }

    public static GradientDrawable getRoundHeadShapeDrawable(int color, int strokeWidth, int strokeColor) {
        GradientDrawable d = getRoundHeadShapeDrawable(color);
        d.setStroke(strokeWidth, strokeColor);
        return d;
    }

    public static StateListDrawable getPressedStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, pressed);
        d.addState(new int[]{}, normal);
        return d;
    }

    public static StateListDrawable getSelectedStateDrawable(Drawable normal, Drawable selected) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_selected}, selected);
        d.addState(new int[]{}, normal);
        return d;
    }

    public static ColorStateList getCheckedStateColor(int unchecked, int checked) {
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checked, unchecked});
    }

    public static void hideVirtualKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void requestVirtualKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Draws text on one line inside rect, placed by gravity (vertically centred). */
    public static void drawTextLine(Canvas canvas, String text, RectF rect, int gravity, Paint paint) {
        if (text == null) {
            return;
        }
        float width = paint.measureText(text);
        float x;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            x = rect.left;
        } else if (horizontal == Gravity.RIGHT) {
            x = rect.right - width;
        } else {
            x = rect.centerX() - width / 2;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, x, y, paint);
    }
}
