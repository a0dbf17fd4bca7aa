/*
 * Draws a small filled circle just past the end of the first text line, allowing for the left
 * compound drawable and the paddings. onDraw adds it over the normal text while dotEnabled is set,
 * and setDotInTop chooses between a fixed top offset and the view's vertical centre.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.Util;

/**
 * 带红点的 TextView
 * 暂时只支持 DrawableLeft 的红点
 */
public class DotLabelTextView extends AppCompatTextView {
    public boolean dotEnabled;
    public int dotTopY;
    public float dotRadius;
    public int dotOffsetX;
    public boolean dotInTop = true;
    public Paint dotPaint;

    public DotLabelTextView(Context context) {
        super(context);
        initDot(context);
    }

    public DotLabelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDot(context);
    }

    public DotLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDot(context);
    }

    private void initDot(Context context) {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#FFFF5050"));
        dotRadius = Util.dipToPixel(context, 3);
        dotOffsetX = 0;
        dotTopY = Util.dipToPixel(context, 18);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotEnabled) {
            float startDrawableWidth = getCompoundDrawables()[0] != null ? getCompoundDrawables()[0].getIntrinsicWidth() : 0f;
            float textWidth = getLayout() != null ? getLayout().getLineWidth(0) : 0f;
            float dotLeft = startDrawableWidth + getPaddingStart() + getCompoundDrawablePadding() + textWidth + dotRadius + dotOffsetX;
            float dotTop = dotInTop ? dotTopY : getHeight() / 2f;
            canvas.drawCircle(dotLeft, dotTop, dotRadius, dotPaint);
        }
    }

    public void setEnableDot(boolean dotEnable) {
        this.dotEnabled = dotEnable;
        invalidate();
    }

    public void setDotInTop(boolean offTop) {
        this.dotInTop = offTop;
        // true keeps the circle's top on the view's top edge; false draws it at the vertical
        // centre, shifted 10dp further right.
        this.dotTopY = offTop ? (int) dotRadius : Util.dipToPixel(getContext(), 12) + getPaddingTop();
        this.dotOffsetX = offTop ? 0 : Util.dipToPixel(getContext(), 10);
    }
}
