package com.torbedor.iReader.ui.extension.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider over an int range: a track in the secondary colour, the part up to the thumb
 * and the thumb in the primary colour. Dragging reports each change; releasing reports a seek.
 */
public class Slider extends View {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue);
    }

    /** onAdjust while the value moves, onSeek once it settles (finger lifted or set from code). */
    public interface onPositionChangeDetailListener {
        void onAdjust(Slider slider, boolean isSeek, int min, int max, int oldValue, int newValue);

        void onSeek(Slider slider, boolean isSeek, int min, int max, int oldValue, int newValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int primaryColor = 0xFFE8554D;
    private int secondaryColor = 0x33000000;
    private int minValue = 0;
    private int maxValue = 100;
    private int value = 0;
    /** Thumb position in 0..1; runs ahead of value while animating. */
    private float position;
    private int seekStartValue;
    private ValueAnimator animator;
    private OnPositionChangeListener positionListener;
    private onPositionChangeDetailListener detailListener;

    public Slider(Context context) {
        super(context);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public void setSecondaryColor(int color) {
        secondaryColor = color;
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    public void setValueRange(int min, int max) {
        setValueRange(min, max, false);
    }

    public void setValueRange(int min, int max, boolean animation) {
        minValue = min;
        maxValue = Math.max(min, max);
        setValue(value, animation);
    }

    public void setValue(int newValue, boolean animation) {
        setValue(newValue, animation, false);
    }

    public void setValue(int newValue, boolean animation, boolean fromUser) {
        int old = value;
        value = Math.max(minValue, Math.min(maxValue, newValue));
        float oldPos = position;
        float newPos = toPosition(value);
        if (animator != null) {
            animator.cancel();
        }
        if (animation && oldPos != newPos) {
            animator = ValueAnimator.ofFloat(oldPos, newPos);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                position = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            position = newPos;
            invalidate();
        }
        if (fromUser && old != value) {
            notifyChange(true, oldPos, newPos, old, value);
            if (detailListener != null) {
                detailListener.onSeek(this, true, minValue, maxValue, old, value);
            }
        }
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        positionListener = listener;
    }

    public void setOnPositionChangeDetailListener(onPositionChangeDetailListener listener) {
        detailListener = listener;
    }

    private float toPosition(int v) {
        return maxValue == minValue ? 0 : (float) (v - minValue) / (maxValue - minValue);
    }

    private void notifyChange(boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        if (positionListener != null) {
            positionListener.onPositionChanged(this, fromUser, oldPos, newPos, oldValue, newValue);
        }
        if (detailListener != null) {
            detailListener.onAdjust(this, fromUser, minValue, maxValue, oldValue, newValue);
        }
    }

    private float thumbRadius() {
        return getHeight() / 4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (28 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float cy = getHeight() / 2f;
        float x = left + (right - left) * position;
        paint.setStrokeWidth(r / 2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(secondaryColor);
        canvas.drawLine(left, cy, right, cy, paint);
        int color = isEnabled() ? primaryColor : Color.GRAY;
        paint.setColor(color);
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float pos = right <= left ? 0 : Math.max(0, Math.min(1, (event.getX() - left) / (right - left)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (animator != null) {
                    animator.cancel();
                }
                seekStartValue = value;
                // fall through
            case MotionEvent.ACTION_MOVE: {
                int old = value;
                float oldPos = position;
                value = minValue + Math.round(pos * (maxValue - minValue));
                position = pos;
                invalidate();
                if (old != value) {
                    notifyChange(true, oldPos, pos, old, value);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                position = toPosition(value);
                invalidate();
                if (detailListener != null) {
                    detailListener.onSeek(this, true, minValue, maxValue, seekStartValue, value);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
