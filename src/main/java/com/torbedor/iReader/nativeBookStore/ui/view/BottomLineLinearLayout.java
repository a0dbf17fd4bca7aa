/*
 * LinearLayout that can draw a filled line along its bottom edge after its children, so the line
 * lies over them. The line's height, colour, side insets and enabled flag come from the
 * BottomLineLinearLayout styled attributes when an AttributeSet is given, and setters can change
 * them later. A line height of 0, the default, means nothing is drawn.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.torbedor.read.common.R;

public class BottomLineLinearLayout extends LinearLayout {

    public int lineHeight;
    public int lineColor;
    public int linePaddingLeft;
    public int linePaddingRight;

    public Paint linePaint;
    public boolean lineEnable;

    public BottomLineLinearLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public BottomLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public BottomLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public BottomLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // With no attrs, as in the single-argument constructor, the fields keep Java defaults:
        // height 0 so no line, colour 0, and lineEnable false rather than the attribute default of
        // true.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomLineLinearLayout, defStyleAttr, defStyleRes);
            lineHeight = ta.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_lineHeight, 0);
            lineColor = ta.getColor(R.styleable.BottomLineLinearLayout_lineColor, Color.parseColor("#f3f3f3"));
            linePaddingLeft = ta.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_linePaddingLeft, 0);
            linePaddingRight = ta.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_linePaddingRight, 0);
            lineEnable = ta.getBoolean(R.styleable.BottomLineLinearLayout_lineEnable, true);
            // The TypedArray is recycled once every value has been read, and it must not be used
            // after that.
            ta.recycle();
        }
        // The paint is created on both paths, so the setters and dispatchDraw always have one.
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
    }

    /**
     * This setter and the next two only store the value and do not invalidate. The change shows at
     * the next redraw.
     */
    public void setLinePaddingLeft(int paddingLeft) {
        linePaddingLeft = paddingLeft;
    }

    public void setLinePaddingRight(int paddingRight) {
        linePaddingRight = paddingRight;
    }

    public void setLineHeight(int height) {
        lineHeight = height;
    }

    public void setLineColor(@ColorInt int color) {
        lineColor = color;
        linePaint.setColor(lineColor);
    }

    public void setLineEnable(boolean enable) {
        lineEnable = enable;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the line is painted over them.
        super.dispatchDraw(canvas);
        if (lineEnable && lineHeight > 0 && linePaint != null) {
            // Uses the measured size. Example: measured 100 by 40, lineHeight 2, left 16 and right
            // 0 gives the rect (16, 38, 100, 40).
            canvas.drawRect(linePaddingLeft,
                    getMeasuredHeight() - lineHeight,
                    getMeasuredWidth() - linePaddingRight,
                    getMeasuredHeight(), linePaint);
        }
    }
}
