/*
 * Draws one string centred in its bounds in grey, anti-aliased 10dp text; setText stores the
 * string and requests relayout and redraw.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import app.search.ViewUtils;

public class LabelView extends View {

    public TextPaint paint;
    public String text;

    public LabelView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0x99, 0x99, 0x99));
        paint.setTextSize(ViewUtils.dpToPx(getContext(), 10));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public TextPaint getPaint() {
        return paint;
    }

    public String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the text box vertically: with height 40, top -30 and bottom 8, the baseline is
        // (40 - 8 + 30) / 2 = 31, so the glyphs span 1 to 39.
        int baseLine = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
        // With Align.CENTER, x is the text's horizontal centre.
        canvas.drawText(text, getWidth() / 2, baseLine, paint);
        canvas.restore();
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }
}
