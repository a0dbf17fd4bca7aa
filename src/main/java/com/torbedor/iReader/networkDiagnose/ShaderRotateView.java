package com.torbedor.iReader.networkDiagnose;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The network diagnosis radar: rings with a sweeping beam (a rotating sweep gradient) while the
 * check runs, then a full disc in green when the link is fine or red when it is not.
 */
public class ShaderRotateView extends View {

    private static final int COLOR_BEAM = 0xFF3F8CF3;
    private static final int COLOR_OK = 0xFF4CAF50;
    private static final int COLOR_FAIL = 0xFFFF5722;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float angle;
    private Integer resultColor;

    public ShaderRotateView(Context context) {
        super(context);
    }

    public ShaderRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRotation() {
        resultColor = null;
        stopAnimation();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void showResult(boolean ok) {
        stopAnimation();
        resultColor = ok ? COLOR_OK : COLOR_FAIL;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setShader(null);
        if (resultColor != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(resultColor);
            canvas.drawCircle(cx, cy, r, paint);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 60 + 1);
        paint.setColor(COLOR_BEAM);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3 - paint.getStrokeWidth(), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new SweepGradient(cx, cy, Color.TRANSPARENT, COLOR_BEAM));
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.restore();
    }
}
