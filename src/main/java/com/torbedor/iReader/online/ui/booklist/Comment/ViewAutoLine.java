/*
 * Lays out child views left to right and wraps them into new rows when the next child would pass
 * the right edge. Each child takes its measured width plus SPACING, so every child, including the
 * first in a row, starts SPACING after the one before or after the left edge. onMeasure repeats
 * the row count so the group asks for the height of its last row's bottom, and onLayout then
 * places the children the same way.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class ViewAutoLine extends ViewGroup {

    /**
     * Horizontal and vertical gap between children. It is converted from 10 dp once, when the
     * class loads, using the application context.
     */
    public final static int SPACING = Util.dipToPixel2(APP.getAppContext(), 10);

    public ViewAutoLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewAutoLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewAutoLine(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int x = 0;
        int y = 0;
        int row = 0;
        // x is the right edge of the current child and y its bottom. If SPACING were 20 px, the
        // group 300 px wide and each child 120 px wide: the first child ends at x=140 (left 20),
        // the second at x=280 (left 160), and the third would reach 420, so it wraps to row 1 with
        // x=140.
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            x += width + SPACING;
            // The row's top is row*(height+SPACING), using the current child's own height, and y
            // adds that height to get the bottom.
            y = row * (height + SPACING) + height;
            if (x > right - left) {
                x = width + SPACING;
                row++;
                y = row * (height + SPACING) + height;
            }
            child.layout(x - width, y - height, x, y);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // The rows are counted as onLayout places them; the height wanted is the last row's bottom.
        int x = 0;
        int row = 0;
        int bottom = 0;
        // Each child is measured with a 0 spec, which is UNSPECIFIED in both directions, so it
        // takes its natural size. The wrap test uses the width given by the spec, while onLayout
        // uses the laid-out width.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(0, 0);
            x += child.getMeasuredWidth() + SPACING;
            if (x > MeasureSpec.getSize(widthMeasureSpec)) {
                x = child.getMeasuredWidth() + SPACING;
                row++;
            }
            bottom = Math.max(bottom, row * (child.getMeasuredHeight() + SPACING) + child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is the default that super.onMeasure set. resolveSize keeps the computed bottom
        // for an UNSPECIFIED height, caps it at an AT_MOST limit, and ignores it for EXACTLY.
        setMeasuredDimension(getMeasuredWidth(), resolveSize(bottom, heightMeasureSpec));
    }
}
