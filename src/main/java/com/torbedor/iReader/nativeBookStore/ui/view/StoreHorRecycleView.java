/*
 * A horizontal RecyclerView for store rows that shares touch gestures with a vertically scrolling
 * parent. A mostly horizontal drag keeps the parent from intercepting while the list can still
 * scroll sideways, and a mostly vertical drag hands the gesture back. downX and downY hold the
 * touch-down point that each move is compared against. It also turns off nested scrolling, lets a
 * height set through setHeight override measurement, and offers checks for reaching the scroll
 * end.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StoreHorRecycleView extends RecyclerView {

    public int downX, downY;

    public int fixedHeight;
    /**
     * Calling setRequestDisallowOnDown(false) lets the parent intercept from the first touch until
     * a move shows a horizontal drag.
     */
    public boolean requestDisallowOnDown = true; // 默认按下时请求父容器不拦截事件

    public StoreHorRecycleView(Context context) {
        super(context);
        initView();
    }

    public StoreHorRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setTag(R.id.store_recycleview_tag, 0);
        setNestedScrollingEnabled(false);
        setHasFixedSize(true);//优化，RecyclerView自身尺寸不随内容变化
    }

    //---------------------------左右滑动 dispatchTouchEvent--------此处为方向区分优化----------
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without a parent there is no one to ask, so events go straight to RecyclerView.
        if (getParent() == null) {
            return super.dispatchTouchEvent(e);
        } else {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) e.getX();
                    downY = (int) e.getY();
                    if (requestDisallowOnDown) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int curX = (int) e.getX();
                    int curY = (int) e.getY();
                    // The direction uses the total offset since the down event; moving 40px left
                    // and 10px down counts as horizontal.
                    if (Math.abs(curX - downX) > Math.abs(curY - downY)) {
                        // Both directions are checked, so the parent is blocked while the list can
                        // scroll either way, not only in the drag's direction.
                        getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - curX) || canScrollHorizontally(curX - downX));
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The request is cleared at the end of the gesture so that the parent can
                    // intercept the next one from its start.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return super.dispatchTouchEvent(e);
        }
    }

    //---------------------------左右滑动 dispatchTouchEvent--------此处为方向区分优化----------

    public boolean isVerticalAtEnd() {
        // True when the visible extent plus the offset reaches the total range, which also holds
        // when the content fits without scrolling.
        return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange();
    }

    public boolean isHorizontalAtEnd() {
        return computeHorizontalScrollExtent() + computeHorizontalScrollOffset() >= computeHorizontalScrollRange();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Both app-level scroll flags are set to false on every intercept check, before
        // RecyclerView decides.
        APP.setEnableScrollToLeft(false);
        APP.setEnableScrollToRight(false);
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        try {
            // Exceptions from measuring are printed and swallowed, so execution still reaches the
            // fixed-height check.
            super.onMeasure(widthSpec, heightSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A positive fixedHeight from setHeight overrides the dimensions after super.onMeasure;
        // zero keeps super's result.
        if(fixedHeight > 0){
            setMeasuredDimension(widthSpec, MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY));
        }
    }

    public void setHeight(int height){
        fixedHeight = height;
    }

    public void setRequestDisallowOnDown(boolean b){
        this.requestDisallowOnDown = b;
    }

    public boolean getRequestDisallowOnDown(){
        return requestDisallowOnDown;
    }

}
