package com.torbedor.iReader.nativeBookStore.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "agree" (like) mark of a comment: an outlined heart while the comment can still be agreed
 * with, a filled one afterwards. startAgree fills it with a short pop.
 */
public class AgreeView extends View {

    private static final int COLOR_IDLE = 0xFF999999;
    private static final int COLOR_AGREED = 0xFFE8554D;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean agreed;
    private float scale = 1f;

    public AgreeView(Context context) {
        super(context);
    }

    public AgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the state of a newly bound comment: outlined when it can be agreed with. */
    public void reset(boolean canAgree) {
        agreed = !canAgree;
        scale = 1f;
        invalidate();
    }

    public void startAgree() {
        agreed = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0.6f, 1.2f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            scale = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) * 0.6f * scale;
        float cx = getWidth() / 2f;
        float top = (getHeight() - size) / 2f;
        heart.reset();
        heart.moveTo(cx, top + size);
        heart.cubicTo(cx - size, top + size * 0.45f, cx - size * 0.5f, top - size * 0.2f, cx, top + size * 0.25f);
        heart.cubicTo(cx + size * 0.5f, top - size * 0.2f, cx + size, top + size * 0.45f, cx, top + size);
        paint.setStrokeWidth(size / 10);
        paint.setStyle(agreed ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(agreed ? COLOR_AGREED : COLOR_IDLE);
        canvas.drawPath(heart, paint);
    }
}
