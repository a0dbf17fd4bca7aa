/*
 * Draws a row of equal dots, one per page, centred horizontally, and marks the current page with a
 * brighter dot. Each dot's diameter is the view height and the gap between dots is a dimension
 * resource. setPageSize sets how many dots there are, and setCurrentPageAndOffset picks the
 * highlighted dot and triggers the redraw.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CirclePagerIndicator extends View {
    public Paint paint;

    public int pageSize;

    public int currentPage = 0;

    public float pageOffset;

    public CirclePagerIndicator(Context context) {
        super(context);
        initPaint();
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setAlpha(102);
        if (pageSize > 0) {
            float paddingSize = APP.getResources().getDimension(R.dimen.select_circle_indicator_padding);
            // The row's total width (pageSize diameters plus pageSize-1 gaps) is subtracted from
            // the view width and halved to centre it. For example, width 200, height 10, three
            // pages and padding 5 give a row of 40 and startX 80, so the dot centres are at 85,
            // 100 and 115.
            float startX = (getWidth() - (getHeight() * pageSize + paddingSize * (pageSize - 1))) / 2.0f;
            for (int i = 0; i < pageSize; i++) {
                // getHeight() / 2 is integer division, so an odd height such as 11 gives a centre
                // and radius of 5.
                canvas.drawCircle(startX + i * getHeight() + i * paddingSize + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
            }
            // Uses the same position formula as the loop. The dot is drawn again at full alpha
            // over the dim one at 102 alpha, so only the current page stands out.
            float currOffsetX = startX + currentPage * getHeight() + currentPage * paddingSize;
            paint.setColor(Color.WHITE);
            paint.setAlpha(255);
            canvas.drawCircle(currOffsetX + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(Util.dipToPixel(getContext(), 2));
    }

    /**
     * Values outside 0..pageSize-1 are dropped silently with no redraw.
     */
    public void setCurrentPageAndOffset(int currentPage, float pageOffset) {
        // pageSize starts at 0, so every call made before setPageSize is ignored.
        if (currentPage >= 0 && currentPage < pageSize) {
            this.currentPage = currentPage;
            this.pageOffset = pageOffset;
            invalidate();
        }
    }
}
