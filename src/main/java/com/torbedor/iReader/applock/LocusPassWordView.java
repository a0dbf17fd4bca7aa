package com.torbedor.iReader.applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of points joined by dragging a finger across them. When the finger lifts, the
 * listener gets the points in order as digits ("0".."8"), or "-1" when fewer than four were
 * joined. The pattern is stored as the app lock password of the general config.
 */
public class LocusPassWordView extends View {

    public interface CompleteListener {
        void onComplete(String password);
    }

    private static final int MIN_POINTS = 4;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;
    private static final int COLOR_SELECTED = 0xFF3F8CF3;
    private static final int COLOR_ERROR = 0xFFFF6633;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private float touchX = -1;
    private float touchY = -1;
    private boolean error;
    private CompleteListener completeListener;
    private final Runnable clearRunnable = () -> {
        selected.clear();
        error = false;
        invalidate();
    };

    public LocusPassWordView(Context context) {
        super(context);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompleteListener(CompleteListener listener) {
        completeListener = listener;
    }

    public boolean isPasswordEmpty() {
        return TextUtils.isEmpty(ConfigMgr.getInstance().getGeneralConfig().appLockPassword);
    }

    public boolean checkPassword(String password) {
        return password != null && password.equals(ConfigMgr.getInstance().getGeneralConfig().appLockPassword);
    }

    public void savePassword(String password) {
        ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(password);
    }

    /** Leaves the drawn pattern on screen for a moment, then wipes it. */
    public void clearPassword() {
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, 600);
    }

    /** Draws the pattern still on screen in the error colour until it is cleared. */
    public void markError() {
        error = true;
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float cx(int i) {
        return (getWidth() - cell() * 3) / 2 + cell() * (i % 3 + 0.5f);
    }

    private float cy(int i) {
        return (getHeight() - cell() * 3) / 2 + cell() * (i / 3 + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = cell() / 8;
        int lineColor = error ? COLOR_ERROR : COLOR_SELECTED;
        paint.setStrokeWidth(r / 3);
        paint.setColor(lineColor);
        for (int k = 1; k < selected.size(); k++) {
            canvas.drawLine(cx(selected.get(k - 1)), cy(selected.get(k - 1)), cx(selected.get(k)), cy(selected.get(k)), paint);
        }
        if (!selected.isEmpty() && touchX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(cx(last), cy(last), touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected.contains(i) ? lineColor : COLOR_NORMAL);
            canvas.drawCircle(cx(i), cy(i), r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearRunnable);
                selected.clear();
                error = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                for (int i = 0; i < 9; i++) {
                    if (!selected.contains(i) && Math.hypot(touchX - cx(i), touchY - cy(i)) < cell() / 3) {
                        selected.add(i);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = touchY = -1;
                invalidate();
                if (selected.isEmpty()) {
                    return true;
                }
                StringBuilder password = new StringBuilder();
                for (int i : selected) {
                    password.append(i);
                }
                if (completeListener != null) {
                    completeListener.onComplete(selected.size() < MIN_POINTS ? "-1" : password.toString());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
