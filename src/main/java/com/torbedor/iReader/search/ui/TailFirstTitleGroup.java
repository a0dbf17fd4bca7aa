/*
 * Lays out a title TextView (child 0) and a tail TextView (child 1) side by side. The tail keeps
 * its measured width. When title, gap and tail together exceed the available width, the title's
 * max width is cut so that the tail still fits.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.search.ViewUtils;

public class TailFirstTitleGroup extends LinearLayout {
    public int gap = ViewUtils.dpToPx(getContext(), 5);

    public TailFirstTitleGroup(Context context) {
        super(context);
    }

    public TailFirstTitleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextView titleView = (TextView) getChildAt(0);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Clears any cap from an earlier pass, so the title can grow again when more room is
        // offered.
        titleView.setMaxWidth(Integer.MAX_VALUE);
        TextView tailView = (TextView) getChildAt(1);
        tailView.setGravity(Gravity.CENTER_VERTICAL);
        measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
        measureChild(tailView, widthMeasureSpec, heightMeasureSpec);
        float titleWidth = titleView.getMeasuredWidth();
        float tailWidth = tailView.getMeasuredWidth();
        float maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // the tail keeps its full width; the title is shortened to fit
        if (titleWidth + gap + tailWidth > maxWidth) {
            // Example: available 300, tail 80, gap 5 gives a title cap of 215.
            float w = maxWidth - tailWidth - gap;
            titleView.setMaxWidth((int) w);
        }
        // The normal linear measure then runs with the title's cap in effect.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
