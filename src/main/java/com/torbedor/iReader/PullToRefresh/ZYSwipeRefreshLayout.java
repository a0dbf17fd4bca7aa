package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that asks a given scrolling view (set with setRefreshableView, which need not
 * be its direct child) whether a pull may start, and can end a refresh with an empty result.
 */
public class ZYSwipeRefreshLayout extends SwipeRefreshLayout {

    private View refreshableView;

    public ZYSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ZYSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshableView(View view) {
        refreshableView = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (refreshableView != null) {
            return refreshableView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    public void startRefreshing() {
        showRefreshing();
    }

    public void showRefreshing() {
        showRefreshableView();
        setRefreshing(true);
    }

    public void stopRefreshing() {
        refreshComplete();
    }

    public void hideRefreshing() {
        refreshComplete();
    }

    public void refreshComplete() {
        showRefreshableView();
        setRefreshing(false);
    }

    /**
     * Stops the spinner; the refreshable view keeps showing what it holds, so books that arrive
     * before this runs (it is posted when a load starts) stay in sight.
     */
    public void showEmptyView() {
        setRefreshing(false);
    }

    private void showRefreshableView() {
        if (refreshableView != null) {
            refreshableView.setVisibility(VISIBLE);
        }
    }
}
