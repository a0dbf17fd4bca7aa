package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * A rounded store picture with its label drawn in white across its middle, ellipsized to the
 * picture's width.
 */
public class CenterTextImageView extends RoundedImageView {

    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text;

    public CenterTextImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float padding = 4 * getResources().getDisplayMetrics().density;
        CharSequence shown = TextUtils.ellipsize(text, textPaint, getWidth() - padding * 2, TextUtils.TruncateAt.END);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(shown, 0, shown.length(), getWidth() / 2f, baseline, textPaint);
    }
}
