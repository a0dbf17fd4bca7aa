/*
 * Draws a TextView's text and then a horizontal line across its full width through the vertical
 * middle, in the current text colour, 1dp thick.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * 带删除线的TextView
 */
public class DeleteLineTextView extends AppCompatTextView {

    public Paint strikePaint;

    public DeleteLineTextView(Context context) {
        super(context);
        initPaint();
    }

    public DeleteLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DeleteLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        strikePaint = new Paint();
        strikePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strikePaint.setStrokeWidth(Util.dipToPixel(APP.getAppContext(), 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is taken again on every draw, so the line follows state-dependent text
        // colours.
        strikePaint.setColor(getCurrentTextColor());
        // Integer division: a height of 41 puts the line at y = 20. The line spans the whole view
        // width, not just the text.
        float offsetY = getMeasuredHeight() / 2;
        canvas.drawLine(0, offsetY, getMeasuredWidth(), offsetY, strikePaint);
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        // strikePaint is still null during the superclass constructor, before initPaint runs, so
        // any setTextColor call made then must skip the paint.
        if (strikePaint != null) {
            strikePaint.setColor(color);
        }
    }
}
