/*
 * Draws a thin divider below each feedback record row. getItemOffsets reserves dividerHeight (0.5
 * dp in pixels) under every item, and onDraw paints a line in the middle of that gap in the list
 * background color.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackRecordItemDecoration extends RecyclerView.ItemDecoration {
    public static final int dividerHeight = Util.dipToPixel(APP.getAppContext(), 0.5f);
    public Paint dividerPaint;
    public FeedbackRecordItemDecoration() {
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(APP.getAppContext().getResources().getColor(R.color.color_list_bg));
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Stops one short, so the last attached child gets no line though its gap is still
        // reserved; a child bottom of 200 with dividerHeight 1 gives a line at y 200.5 from x 0 to
        // the child's right edge.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float startY = child.getBottom() + dividerHeight / 2f;
            float endX = child.getRight();
            float startX = 0;
            float endY = startY;
            c.drawLine(startX, startY, endX, endY, dividerPaint);
        }
    }
}
