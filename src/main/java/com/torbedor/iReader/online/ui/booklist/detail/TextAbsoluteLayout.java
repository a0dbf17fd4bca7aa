/*
 * Places a hint view at the tail of an ExpandableTextView: child 0 must be the ExpandableTextView
 * and child 1 a TextView, since both are cast by index. onMeasure measures the text, decides
 * whether the hint shows, stores its rectangle in textBounds and grows the height to fit it.
 * onLayout then moves the hint to that rectangle, so layout relies on the textBounds left by the
 * latest measure.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

public class TextAbsoluteLayout extends AbsoluteLayout {

    public String text;
    public Paint paint;
    public Rect textBounds = new Rect();
    public int cachedWidth;
    public int cachedHeight;

    public TextAbsoluteLayout(Context context) {
        super(context);
    }

    public TextAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after AbsoluteLayout has placed the children and overrides the hint's position only
        // when it is visible.
        TextView textView = (TextView) getChildAt(1);
        if (textView.getVisibility() == VISIBLE){
            textView.layout(textBounds.left, textBounds.top, textBounds.right, textBounds.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height;

        ExpandableTextView expTextView = (ExpandableTextView) getChildAt(0);
        expTextView.measure(widthMeasureSpec, heightMeasureSpec);
        //是否有被收起的文字
        boolean hasHiddenText = expTextView.hasHiddenText();
        TextView hintTextView = (TextView) getChildAt(1);
        height = expTextView.getMeasuredHeight();
        //计算并设置hint文字准备显示
        if (!expTextView.isExpanded() && !hasHiddenText) {
            hintTextView.setVisibility(INVISIBLE);
        } else {
            hintTextView.setVisibility(VISIBLE);
            // A height spec of 0 is UNSPECIFIED with size 0, so the hint takes its natural height.
            hintTextView.measure(View.MeasureSpec.makeMeasureSpec(width,MeasureSpec.AT_MOST), 0);

            // ExpandableTextTextView真正可收缩的起始位置
            //hintTextView相对于ExpandableTextView的位置，最底下。
            int hintWidth = hintTextView.getMeasuredWidth();
            float[] tailPostion = expTextView.getTailPosition(hintWidth);
            // Example: tail (700, 120) and a 200×40 hint give the rectangle 700,120 to 900,160.
            textBounds = new Rect((int)tailPostion[0], (int)tailPostion[1],
                    (int)tailPostion[0] + hintWidth, (int)tailPostion[1] + hintTextView.getMeasuredHeight());

            // With text 150 tall the height becomes 160, so a hint placed on a new row below the
            // text is not clipped.
            height = Math.max(height, textBounds.bottom);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
