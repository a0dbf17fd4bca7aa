package com.torbedor.iReader.ui.general;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A grid that shows all its adapter's views at once (no scrolling), at most maxRowCount rows.
 * In GRID_MODE_FIXED (1) every row has fixedLineCount equal cells spread over the width; otherwise
 * cells keep their own width and a row takes as many as fit, at most maxChildCountPerRow. Cells
 * are at least minSpacingX / minSpacingY apart.
 */
public class LimitGridView extends ViewGroup {

    public static final int GRID_MODE_FIXED = 1;

    private int gridViewMode;
    private int fixedLineCount = 1;
    private int maxChildCountPerRow = Integer.MAX_VALUE;
    private int maxRowCount = Integer.MAX_VALUE;
    private int minSpacingX;
    private int minSpacingY;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public LimitGridView(Context context) {
        super(context);
    }

    public LimitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridViewMode(int mode) {
        gridViewMode = mode;
        requestLayout();
    }

    public void setFixedLineCount(int count) {
        fixedLineCount = Math.max(1, count);
        requestLayout();
    }

    public void setMaxChildCountPerRow(int count) {
        maxChildCountPerRow = Math.max(1, count);
        requestLayout();
    }

    public void setMaxRowCount(int count) {
        maxRowCount = count;
        populate();
    }

    public void setMinSpacingX(int spacing) {
        minSpacingX = spacing;
        requestLayout();
    }

    public void setMinSpacingY(int spacing) {
        minSpacingY = spacing;
        requestLayout();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    private int perRow() {
        return gridViewMode == GRID_MODE_FIXED ? fixedLineCount : maxChildCountPerRow;
    }

    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (gridViewMode == GRID_MODE_FIXED && maxRowCount < Integer.MAX_VALUE / fixedLineCount) {
            count = Math.min(count, maxRowCount * fixedLineCount);
        }
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(child, i);
            }
            final int position = i;
            child.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
        }
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cellWidth = (width - minSpacingX * (fixedLineCount - 1)) / fixedLineCount;
        int x = 0, rows = 0, rowHeight = 0, inRow = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (gridViewMode == GRID_MODE_FIXED) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int w = child.getMeasuredWidth();
            if (inRow > 0 && (inRow >= perRow() || x + minSpacingX + w > width)) {
                if (rows + 1 >= maxRowCount) {
                    break;
                }
                height += rowHeight + minSpacingY;
                rows++;
                x = 0;
                inRow = 0;
                rowHeight = 0;
            }
            x += (inRow > 0 ? minSpacingX : 0) + w;
            inRow++;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rows = 0, rowHeight = 0, inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (inRow > 0 && (inRow >= perRow() || x + minSpacingX + w > width)) {
                if (rows + 1 >= maxRowCount) {
                    for (int k = i; k < getChildCount(); k++) {
                        getChildAt(k).layout(0, 0, 0, 0);
                    }
                    return;
                }
                y += rowHeight + minSpacingY;
                rows++;
                x = 0;
                inRow = 0;
                rowHeight = 0;
            }
            if (inRow > 0) {
                x += minSpacingX;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + child.getMeasuredHeight());
            x += w;
            inRow++;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
