/*
 * Image view that can draw a white filled dot over its image near the top-right corner.
 * setIsShowPoint toggles the dot and redraws only when the value changes, and onDraw paints the
 * dot after the image so it sits on top.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class LabelImageView extends AppCompatImageView {

    public Paint pointPaint = new Paint();
    public boolean showPoint = false;//Default no point
    public int pointRadius;
    public int pointMargin;


    public LabelImageView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        // The dot has a 3dp radius, with its centre 15dp in from the right edge and 15dp down from
        // the top.
        pointPaint.setColor(getContext().getResources().getColor(R.color.public_white));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointRadius = Util.dipToPixel(getContext(), 3);
        pointMargin = Util.dipToPixel(getContext(), 15);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint)
            canvas.drawCircle(getWidth() - pointMargin, pointMargin, pointRadius, pointPaint);

    }

    /**
     * Shows or hides the point drawn near the top-right corner.
     * Default value is false, in which case the point is not displayed.
     */
    public void setIsShowPoint(boolean showPoint) {
        // An unchanged value returns early, so no redraw is requested.
        if (this.showPoint == showPoint)
            return;
        this.showPoint = showPoint;
        invalidate();
    }


}
