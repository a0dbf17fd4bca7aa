package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A mission's progress: a bar with a node for each target value (the keys, ascending), filled up
 * to the current value; the nodes reached are filled too.
 */
public class MissionProgressView extends View {

    private static final int COLOR_TRACK = 0xFFEEEEEE;
    private static final int COLOR_DONE = 0xFFFF9F1A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> keys;
    private int current;

    public MissionProgressView(Context context) {
        super(context);
    }

    public MissionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(List<Integer> keys, int current) {
        this.keys = keys;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        float r = getHeight() / 4f;
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float cy = getHeight() / 2f;
        int max = keys.get(keys.size() - 1);
        float done = max <= 0 ? 0 : Math.min(1f, (float) current / max);
        paint.setStrokeWidth(r / 2);
        paint.setColor(COLOR_TRACK);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(COLOR_DONE);
        canvas.drawLine(left, cy, left + (right - left) * done, cy, paint);
        for (int key : keys) {
            float x = max <= 0 ? left : left + (right - left) * key / max;
            paint.setColor(current >= key ? COLOR_DONE : COLOR_TRACK);
            canvas.drawCircle(x, cy, r, paint);
        }
    }
}
