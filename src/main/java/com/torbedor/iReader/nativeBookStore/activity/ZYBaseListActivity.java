/*
 * Base activity for single-list screens built on charge_record_layout. onCreate inflates the
 * layout and wires the refresh layout, list, title bar and empty-state view. Subclasses provide
 * loadData and isLoadMoreEnabled and may add views in initExtraViews. Pull-to-refresh sets
 * currentPage back to 1 and calls loadData. showError stops the spinner on the main thread and
 * shows a network error whose retry calls loadData again.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public abstract class ZYBaseListActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Page counter that pull-to-refresh sets back to 1 before calling loadData. Nothing in this
     * class advances it.
     */
    public int currentPage = 1;
    public ZYSwipeRefreshLayout refreshLayout;
    public ViewLoadMorePinned listView;
    public NoDataView noDataView;
    public ZYTitleBar titleBar;

    public abstract boolean isLoadMoreEnabled();

    public void initExtraViews() {

    }

    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_record_layout);
        initViews();
    }

    public void initViews() {
        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.listview_pinned);
        listView.setShadowVisible(false);
        listView.setVisibility(View.INVISIBLE);
        titleBar = findViewById(R.id.public_top);
        // The hook runs after the list and title bar are found but before noDataView is assigned,
        // so an override cannot use noDataView yet.
        initExtraViews();
        // isLoadMoreEnabled is called during onCreate, so an override must not depend on state set
        // later.
        if(isLoadMoreEnabled()) {
            listView.init();
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadData();
            }
        });
        noDataView = findViewById(R.id.no_data_view);
    }

    public void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // Retry calls loadData without resetting currentPage, so the same page is
                // requested again.
                noDataView.showNetworkError(v -> {
                    noDataView.setVisibility(View.GONE);
                    loadData();
                });
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the retry button's id triggers a reload. Clicks from any other view are ignored.
        if(v.getId() == R.id.online_error_btn_retry) {
            loadData();
        }
    }
}
