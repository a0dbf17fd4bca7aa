/*
 * Paged list fragment that feeds a BookStoreHelper presenter's results into a load-more adapter
 * and tracks the highest page shown in pageNumber. The view is built once in onCreateView and
 * reused, while onViewCreated replaces the presenter, points it at the label from the arguments or
 * saved state, and loads the first page only if the list is empty. Pull-to-refresh resets
 * pageNumber to 1, footer load-more and retry ask for pageNumber + 1, and onListLoaded advances
 * pageNumber only for pages beyond it, so late or repeated pages are dropped.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectListAdapter;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.List;

import app.store.view.PagedListCallback;

import app.bookstore2.BookStoreHelper;

public abstract class BaseListItemFragment<T extends BookStoreHelper,V> extends BaseListFragment implements PagedListCallback<V>,View.OnClickListener {
    public T dataPresenter;

    public BaseRVLoadMoreAdapter adapter;
    public String label;

    /**
     * Holds the same string as TITLE_KEY, so both name one bundle entry.
     */
    public static final String TITLE_KEY2 = "TITLE";
    public static final String LABEL_KEY = "LABEL";

    public boolean showTitle;
    /**
     * Highest page added to the list; 0 before the first load.
     */
    public int pageNumber = 0;

    public abstract T createPresenter();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectListAdapter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The label comes from saved state if there is any, else from the launch arguments.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            label = savedInstanceState.getString(LABEL_KEY);
        }

        // An existing rootView is returned unchanged, so its views and adapter items survive a
        // recreated view.
        View view = rootView;
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.store_homepage_page_layout, null);
        rootView = wrapRootView(view);
        initViews();
        // The presenter made here is detached and replaced in onViewCreated.
        dataPresenter = createPresenter();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataPresenter != null) {
            dataPresenter.detach();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(LABEL_KEY, label);
        outState.putBoolean(TITLE_KEY, showTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The previous presenter, including the one from onCreateView, is detached before a new
        // one takes its place.
        if (dataPresenter != null) {
            dataPresenter.detach();
        }
        dataPresenter = createPresenter();
        dataPresenter.setPageUrl(label);
        // Both branches reload only when the adapter holds no items, so a kept view that already
        // has data is not fetched again.
        if (rootView != null) {
            if (adapter.getItemCount() == 0) {
                dataPresenter.reloadPage(false);
            }
        } else {
            if (adapter.isItemsEmpty()) {
                dataPresenter.reloadPage(false);
            }
        }

    }

    @Override
    public void retry() {
        dataPresenter.reloadPage(false);
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        shadowBottomLayout = findView(R.id.store_homepage_root);
        titleBar = findView(R.id.home_title);
        recyclerView = findView(R.id.home_page_recycleview);
        swipeRefreshLayout = findView(com.torbedor.read.storyroom.R.id.home_pull_loading);
        swipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.app_theme_color));
        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString("TITLE_NAME", "");
            boolean b = getArguments().getBoolean(TITLE_KEY2,true);
            // showTitle ends true unless the arguments set TITLE to false and give no TITLE_NAME;
            // with no arguments at all it keeps its default of false.
            showTitle = b || !TextUtils.isEmpty(title);
        }

        if (showTitle) {
            titleBar.setVisibility(View.VISIBLE);
            View view = titleBar.findViewById(R.id.title_iv_back);
            view.setOnClickListener(this);
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitleText(title);
            } else {
                titleBar.setTitleTextResource(R.string.subject);
            }
            titleBar.adjustForStatusBar();
        } else {
            // Without the title bar, the root background and the bottom shadow are dropped as
            // well.
            rootView.setBackgroundDrawable(null);
            titleBar.setVisibility(View.GONE);
            shadowBottomLayout.hideShadow();
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getImageCache(), true));
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            // A retry asks again for the next page. Load-more asks for the next one.
            @Override
            public void onRetry() {
                dataPresenter.loadPageInternal(pageNumber+1,true,true);
            }

            @Override
            public void onLoadMore() {
                dataPresenter.loadPageInternal(pageNumber+1,true, false);
                LOG.I("devtag",""+pageNumber);
            }

            @Override
            public void onFooterClick(View v) {

            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts the count at page 1 before reloading.
                pageNumber = 1;
                dataPresenter.reloadPage(true);
            }
        });
    }

    @Override
    public void onListLoaded(final int page,final boolean isLoadMore,final List<V> data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // isUnavailable is checked when the posted work runs, not when the callback
                // arrives.
                if (isUnavailable()) {
                    return;
                }
                // Example: with pageNumber 2, a load-more result for page 2 is ignored, while page
                // 3 is added and sets pageNumber to 3. pageNumber grows by one, not to page, so a
                // result for page 5 would also leave it at 3.
                if (isLoadMore) {
                    if (page <= pageNumber) {
                        return;
                    }
                    pageNumber ++;
                } else {
                    // A result that is not a load-more stops the spinner through onRetry and sets
                    // pageNumber to 1; its data is still added with appendData.
                    onRetry();
                    pageNumber = 1;
                }
                adapter.appendData(data);
            }
        });

    }

    @Override
    public void onDataReceived(final List<V> data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                onRetry();
                // Whole-list data replaces the adapter's items through setData2 after the spinner
                // is stopped.
                adapter.setData2(data);
            }
        });
    }
}
