package com.torbedor.read.kt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** The reading-time task's progress bar, drawn as ProgressView, with a colour laid over it in dark themes. */
public class ProgressViewV2 extends ProgressView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean masked;

    public ProgressViewV2(Context context) {
        super(context);
    }

    public ProgressViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays color over the whole bar. */
    public void setColorMask(int color) {
        maskPaint.setColor(color);
        masked = true;
        invalidate();
    }

    public void clearColorMask() {
        masked = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (masked) {
            float r = getHeight() / 2f;
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, maskPaint);
        }
    }
}
