/*
 * Lays out three cover item views in one of two uneven arrangements, selected by the type carried
 * in the bound bean. setData stores the type and requests a new layout only when it changes, and
 * onLayout then dispatches to layoutTypeOne for type 1 or to layoutTypeTwo for every other value,
 * including the initial -1. onMeasure forces the group's height from the display width, so every
 * group has the same height whatever its parent asks.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.read.R;

/**
 * 列表中一组不等分的封面视图
 */

public class StoryCoverMixGroupView extends BaseStoryCoverView {

    /**
     * Starts at -1, so the first bean with any real type counts as a change and triggers
     * requestLayout.
     */
    public int type = -1;
    public int spaceDecor;
    public int contentWidth;

    public StoryCoverMixGroupView(Context context) {
        super(context);

        initViews();
    }

    public StoryCoverMixGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }


    private void initViews() {
        spaceDecor = getContext().getResources().getDimensionPixelOffset(R.dimen.sotry_cover_space_decor);
        contentWidth = DeviceInfor.DisplayWidth() - spaceDecor;
        // The layout methods address children 0, 1 and 2 by index, so exactly these three must
        // stay in this order.
        addView(new StoryCoverItemView(getContext()));
        addView(new StoryCoverItemView(getContext()));
        addView(new StoryCoverItemView(getContext()));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        if (type == 1) {
            layoutTypeOne();
        } else {
            layoutTypeTwo();
        }

    }


    /*
     * 布局
     * _______________________
     * |            |         |
     * |            |_________|
     * |            |         |
     * |            |         |
     * -----------------------
     */
    private void layoutTypeOne() {
        // With width 1040, height 928 and spaceDecor 20, child 0 gets 0..683 across the full
        // height, and children 1 and 2 share 703..1040, split at 454 and 474.
        int item0Width = getMeasuredWidth() * 2 / 3 - spaceDecor / 2;
        int item0Height = getMeasuredHeight();
        int item12Width = getMeasuredWidth();
        int item12Height = getMeasuredHeight() / 2 - spaceDecor / 2;
        getChildAt(0).layout(0, 0, item0Width, item0Height);
        getChildAt(1).layout(item0Width + spaceDecor, 0, item12Width, item12Height);
        getChildAt(2).layout(item0Width + spaceDecor, item12Height + spaceDecor, item12Width, getMeasuredHeight());
    }

    /*
     *布局
     *----------------------
     *|           |         |
     *|           |_________|
     *|___________|         |
     *|           |         |
     *-----------------------
     */
    private void layoutTypeTwo() {
        // With width 1040, height 928 and spaceDecor 20, children 0 and 1 stack in 0..336 (rows
        // 0..454 and 474..928), and child 2 fills 356..1040 across the full height.
        int item12Width = getMeasuredWidth() / 3 - spaceDecor / 2;
        int item12Height = getMeasuredHeight() / 2 - spaceDecor / 2;
        int item0Width = item12Width;
        int item0Height = item12Height;
        getChildAt(0).layout(0, 0, item0Width, item0Height);
        getChildAt(1).layout(0, item12Height + spaceDecor, item12Width, getMeasuredHeight());
        getChildAt(2).layout(item0Width + spaceDecor, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer math, in the order written: for contentWidth 1060 and spaceDecor 20, 1060/3=353,
        // times 2 is 706, minus 10 is 696, times 4/3 is 928. The width spec passes through
        // unchanged.
        int groupHeightFixed = (contentWidth / 3 * 2 - spaceDecor / 2) * 4 / 3; //高度提升 1/3
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(groupHeightFixed, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(StoryCoverUIBean uiBean) {
        super.setData(uiBean);
        if (type != uiBean.getType()) {
            type = uiBean.getType();
            requestLayout();
        }
    }
}
