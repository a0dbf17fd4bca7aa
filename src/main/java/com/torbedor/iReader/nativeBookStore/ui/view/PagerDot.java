/*
 * Draws a row of count grey dots, centred across the width and as tall as the view, with a white
 * dot over them. The white dot slides from dot position toward the next one by positionOffset.
 * setScrollProgress moves it, and setCount changes the count and forces the start x to be computed
 * again on the next draw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class PagerDot extends View {


    public static final int DOT_SPACING = Util.dipToPixel(APP.getAppContext(), 6);

    public int dotRadius;
    public int startX;//最靠左边的点的坐标
    public int dotDiameter;
    public int position;//第几个点高亮
    public float positionOffset;//偏移
    public int count;//点的个数
    public Paint dotPaint;

    public PagerDot(Context context) {
        super(context);
        initPaint();
    }

    public PagerDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PagerDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Zero means not yet computed. Radius is fixed on first draw; start X is recomputed
        // after the count changes. For example, width 200, 3 dots of 10 and spacing 18 give start 67.
        if (dotRadius == 0) {
            dotDiameter = getHeight();
            dotRadius = getHeight() / 2;
        }
        if (startX == 0) {
            startX = (getWidth() - (count * dotDiameter + DOT_SPACING * (count - 1))) / 2;
        }
        dotPaint.setColor(0xff666666);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + (dotDiameter + DOT_SPACING) * i + dotRadius, dotRadius, dotRadius, dotPaint);
        }
        dotPaint.setColor(0xffffffff);
        // The white dot's centre moves by positionOffset × (diameter + spacing); for example,
        // position 1, offset 0.5, diameter 10 and spacing 18 put it at start + 28 + 5 + 14.
        canvas.drawCircle(startX + (dotDiameter + DOT_SPACING) * position + dotRadius + positionOffset * (dotDiameter + DOT_SPACING), dotRadius, dotRadius, dotPaint);
    }

    /**
     * The offset is clamped to 0..1, so the white dot never goes past the next dot.
     */
    public void setScrollProgress(int i, float v) {
        if (v > 1) {
            v = 1;
        }
        if (v < 0) {
            v = 0;
        }
        position = i;
        positionOffset = v;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        // Zero marks the start x as stale so that onDraw centres the new row.
        startX = 0;
        invalidate();
    }
}
