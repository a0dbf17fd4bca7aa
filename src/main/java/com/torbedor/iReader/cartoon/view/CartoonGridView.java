/*
 * A grid that hides its vertical scroll bar and avoids repeated full measurement. Once it has
 * measured with content, later passes where both specs are EXACTLY simply take the given size.
 * Changing the column count clears measuredOnce, so the next pass measures the children again.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 
 * Cartoon GridView
 *
 */
public class CartoonGridView extends GridView {
    /**
     * Set by every full measure pass and cleared by setNumColumns.
     */
    public boolean measuredOnce;

    public CartoonGridView(Context context) {
        super(context);
        disableScrollBar();
    }

    public CartoonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableScrollBar();
    }

    public CartoonGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableScrollBar();
    }

    private void disableScrollBar() {
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int count = getAdapter() == null ? 0 : getAdapter().getCount();

        // 如果内容为0则按正常方式测量
        if (count <= 0) {
            measuredOnce = true;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int wmode = MeasureSpec.getMode(widthMeasureSpec);
        int hmode = MeasureSpec.getMode(heightMeasureSpec);

        int wsize = MeasureSpec.getSize(widthMeasureSpec);
        int hsize = MeasureSpec.getSize(heightMeasureSpec);

        // The parent has fixed both sizes and a full measure has already run, so the children are
        // not measured again.
        if (measuredOnce && wmode == MeasureSpec.EXACTLY && hmode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(wsize, hsize);
        } else {
            measuredOnce = true;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        measuredOnce = false;
        super.setNumColumns(numColumns);
    }

}
