package com.torbedor.iReader.ui.extension.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A round check box: a grey ring when unchecked, a disc in the tick colour with a white tick when
 * checked. setChecked(checked, true) grows the disc in.
 */
public class SmoothCheckBox extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private int tickColor = 0xFFE8554D;
    private float scale = 1f;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setTickColor(int color) {
        tickColor = color;
        invalidate();
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1f);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                scale = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        paint.setStrokeWidth(r / 6);
        if (!isChecked()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFCCCCCC);
            canvas.drawCircle(cx, cy, r, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tickColor);
        canvas.drawCircle(cx, cy, r * scale, paint);
        tick.reset();
        tick.moveTo(cx - r * 0.45f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(tick, paint);
    }
}
