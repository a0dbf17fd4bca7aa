package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedor.iReader.read.Core.Class.TwoPointF;

/**
 * The highlight menu's body. It draws a small arrow on the edge facing the selected text: on top
 * when the menu sits below the text, at the bottom when it sits above, and none when centred. The
 * arrow points at the middle of the two selection anchors, measured from the menu's left edge.
 */
public class DictHighlightLinearLayout extends LinearLayout {

    /** WindowReadHighlight's SHOW_WINDOW_POS_BOTTOM and SHOW_WINDOW_POS_MIDDLE. */
    private static final int POS_BOTTOM = 1;
    private static final int POS_MIDDLE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private TwoPointF twoPointF;
    private int paramsLeft;
    private int position = POS_MIDDLE;

    public DictHighlightLinearLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public DictHighlightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setTwoPointF(TwoPointF points) {
        twoPointF = points;
        invalidate();
    }

    public void setParamsLeft(int left) {
        paramsLeft = left;
        invalidate();
    }

    public void setPosition(int pos) {
        position = pos;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (twoPointF == null || position == POS_MIDDLE) {
            return;
        }
        float size = 8 * getResources().getDisplayMetrics().density;
        float x = (twoPointF.mPoint1.x + twoPointF.mPoint2.x) / 2 - paramsLeft;
        x = Math.max(size, Math.min(getWidth() - size, x));
        arrow.reset();
        if (position == POS_BOTTOM) {
            arrow.moveTo(x - size, size);
            arrow.lineTo(x, 0);
            arrow.lineTo(x + size, size);
        } else {
            arrow.moveTo(x - size, getHeight() - size);
            arrow.lineTo(x, getHeight());
            arrow.lineTo(x + size, getHeight() - size);
        }
        arrow.close();
        paint.setColor(0xFF333333);
        canvas.drawPath(arrow, paint);
    }
}
