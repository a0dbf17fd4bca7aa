/*
 * Extends ScrollView to paint the gap above its content in a settable colour when it is pulled
 * past the top. It reports the scroll position to a listener on each draw and leaves horizontal
 * drags to its children.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ZYScrollView extends ScrollView {

    public float lastX, lastY;//上一次触摸点坐标
    public float totalDx, totalDy;//统计移动距离

    public Paint paint;
    public int topBgColor;

    public OnScrollListener scrollListener;

    public ZYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(topBgColor);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A negative scrollY means the content is pulled below its top, and the rect from scrollY
        // to 0 covers exactly that gap.
        if (getScrollY() < 0) {
            canvas.drawRect(0, getScrollY(), getWidth(), 0, paint);
        }
        // Runs on every draw pass, not only when the scroll position changes.
        if (null != scrollListener) {
            scrollListener.onScrolled(getScrollY());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Once the summed horizontal movement since the press exceeds the vertical, the
                // view stops intercepting and a child can keep the gesture. Example: moves of
                // (10,3) and then (6,4) sum to 16 against 7.
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setTopBgColor(int color) {
        topBgColor = color;
        paint.setColor(color);
        invalidate();
    }

    public interface OnScrollListener {
        void onScrolled(int dy);
    }
}
