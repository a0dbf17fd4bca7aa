package com.torbedor.read.kt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A rounded bar filled to progress (0..1): a background colour and a progress colour. */
public class ProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int colorBg = 0x33FF9F1A;
    private int colorProgress = 0xFFFF9F1A;
    private float progress;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorBg(int color) {
        colorBg = color;
        invalidate();
    }

    public void setColorProgress(int color) {
        colorProgress = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        paint.setColor(colorBg);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, paint);
        if (progress > 0) {
            paint.setColor(colorProgress);
            rect.right = Math.max(2 * r, getWidth() * progress);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
