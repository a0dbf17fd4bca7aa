/*
 * Base for store list pages built from a RecyclerView inside a SwipeRefreshLayout, reacting to
 * load-status callbacks by toggling the refresh spinner, the list footer and an error view
 * inflated on first need. Each status callback posts its view work to the fragment's handler
 * instead of touching views directly, and subclasses supply the adapter and the retry action. The
 * footer helpers act only when the list's adapter is a BaseRVLoadMoreAdapter.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.store.view.StatusCallback;

import bookstore2.SubjectListLoader;

/**
 * 共用布局框架,专题列表
 */
public abstract class BaseListFragment extends BookStoreFragmentBase
        implements StatusCallback {

    public View errorView;
    public SubjectListLoader presenter;
    public boolean hasLoaded;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ZYTitleBar titleBar;
    public ZYShadowBottomLinearLayout shadowBottomLayout;
    public static final String TITLE_KEY = "TITLE";

    public int pageIndex = 0;

    @Override
    public void onNetworkChanged(final boolean isConnected) {
        // onRetry already posts a spinner stop; the runnable below is posted after it, so on the
        // same handler it runs second.
        onRetry();
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                if (!isConnected) {
                    // A ViewStub can be inflated only once, so the inflated view is kept in
                    // errorView and reused on later disconnects.
                    if (errorView == null){
                        ViewStub stub =  findView(R.id.store_loading_error);
                        errorView = stub.inflate();
                        TextView retry = errorView.findViewById(R.id.online_error_btn_retry);
                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                retry();
                            }
                        });
                    }
                    errorView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    // Back online, the footer is put into its error state so the user can retry
                    // the failed page from the list.
                    recyclerView.setVisibility(View.VISIBLE);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter instanceof BaseRVLoadMoreAdapter) {
                        ((BaseRVLoadMoreAdapter)adapter).showLoadError();
                    }

                }

            }
        });
    }

    /**
     * Called by the error view's retry button; subclasses start a fresh load here.
     */
    public abstract void retry();

    @Override
    public void onRetry() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDismiss() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                // The error view is hidden by a second post, one handler message after the list
                // becomes visible.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorView != null){
                            errorView.setVisibility(View.GONE);
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onCheckedChanged(final boolean isInit) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // On the initial check the spinner stays off; only later changes show it.
                if (!isInit) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    public abstract BaseRVLoadMoreAdapter createAdapter();

    /**
     * Returns null when there is no list yet or its adapter is of another type, so the footer
     * helpers below then do nothing.
     */
    private BaseRVLoadMoreAdapter listAdapter() {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        return adapter instanceof BaseRVLoadMoreAdapter ? (BaseRVLoadMoreAdapter) adapter : null;
    }

    /** Shows that a load runs: the list's footer for a next page, the pull-to-refresh spinner for the first. */
    public void showLoading(boolean loadMore) {
        if (loadMore) {
            BaseRVLoadMoreAdapter adapter = listAdapter();
            if (adapter != null) {
                adapter.showLoading();
            }
        } else if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void stopRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** After a failed load: enabled, the footer offers a retry of the next page; otherwise the list loads no more. */
    public void setLoadMoreEnabled(boolean enabled) {
        BaseRVLoadMoreAdapter adapter = listAdapter();
        if (adapter != null) {
            if (enabled) {
                adapter.showLoadError();
            } else {
                adapter.showLoadEnd();
            }
        }
    }

    /** A load ended with data (or none at all): the refresh spinner stops. */
    public void onLoadComplete() {
        stopRefresh();
    }
}
