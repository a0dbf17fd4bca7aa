/*
 * RelativeLayout that draws the same bottom line as the LinearLayout version and reads the same
 * BottomLineLinearLayout attributes. Here the attributes are read even when attrs is null, so
 * every constructor gets the attribute defaults. The line is drawn after the children, over them.
 * None of the setters requests a redraw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.torbedor.read.R;

public class BottomLineRelativeLayout extends RelativeLayout {

    public int lineHeight;
    public int lineColor;
    public int linePaddingLeft;
    public int linePaddingRight;

    public Paint linePaint;
    public boolean lineEnable;

    public BottomLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public BottomLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    public BottomLineRelativeLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    @TargetApi(21)
    public BottomLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This runs even with null attrs. Values that no style sets fall back to the defaults
        // below, so lineEnable starts true and lineHeight starts at 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomLineLinearLayout, defStyleAttr, defStyleRes);
        lineHeight = ta.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_lineHeight, 0);
        lineColor = ta.getColor(R.styleable.BottomLineLinearLayout_lineColor, Color.parseColor("#f3f3f3"));
        linePaddingLeft = ta.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_linePaddingLeft, 0);
        linePaddingRight = ta.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_linePaddingRight, 0);
        lineEnable = ta.getBoolean(R.styleable.BottomLineLinearLayout_lineEnable, true);
        // The TypedArray is recycled before the paint is built, and it must not be read after
        // that.
        ta.recycle();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
    }

    /**
     * The setters only store values. Changes show at the next redraw that something else triggers.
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
        linePaint.setColor(color);
    }

    public void setLineEnable(boolean enable) {
        // No redraw is requested. The new flag takes effect at the next draw.
        lineEnable = enable;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the line is painted on top of them.
        super.dispatchDraw(canvas);
        // The linePaint null check covers a paint cleared through the public field.
        if (lineEnable && lineHeight > 0 && linePaint != null) {
            // The line spans the measured width minus both insets. Example: measured 300 by 50,
            // lineHeight 1, insets 20 and 20 gives the rect (20, 49, 280, 50).
            canvas.drawRect(linePaddingLeft,
                    getMeasuredHeight() - lineHeight,
                    getMeasuredWidth() - linePaddingRight,
                    getMeasuredHeight(), linePaint);
        }
    }
}
