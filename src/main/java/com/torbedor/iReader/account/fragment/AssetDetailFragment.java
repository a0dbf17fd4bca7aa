/*
 * Shows the account's asset history in a two-page ViewPager bound to a TabLayout. Each page has
 * its own adapter and NoDataView. AssetPagerAdapter builds pages on demand. Building the book page
 * starts loadAssets at once, while recharges are first requested when the second tab is selected.
 * The loader reports books through setGroupChildren and setHighlighted and recharges through
 * setLeafChildren and setExpanded. Each of these posts to the application handler and skips its
 * work once isUnavailable() is true. Tapping a book either requests download info or opens
 * AssetBookDetailFragment, and back finishes the hosting activity.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.account.adapter.AssetBookAdapter;
import com.torbedor.iReader.account.adapter.AssetOtherAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import app.tree.TreeNode;
import app.tree.TreeMarker;

import app.store.BookInfo;
import app.store.CoinRecord;

import app.booklist2.AccountListLoader;
import app.booklist2.ChapterDownloadLoader;

import app.util3.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab pager. Position 0 lists purchased books (BookInfo) from loadAssets, and position 1
 * lists recharge records (CoinRecord) from loadRecharges. Both tabs share one AccountListLoader.
 */
public class AssetDetailFragment extends CommonFragmentBase implements TreeNode, TreeMarker {

    /**
     * Replaced each time the pager builds page 0, so loader callbacks write into the most recently
     * built book page.
     */
    public AssetBookAdapter bookAdapter;
    public AssetOtherAdapter otherAdapter;
    public AccountListLoader presenter;
    public ChapterDownloadLoader downloadPresenter;
    public NoDataView bookNoDataView;
    public NoDataView otherNoDataView;

    /**
     * Stays true until the recharge tab is first selected; createOtherView reads it to decide
     * whether to start loading by itself.
     */
    public boolean otherNotLoaded = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gesture handling is switched off for this screen.
        setGuestureEnabled(false);
        rootView = inflater.inflate(R.layout.fragment_asset_book_layout, container, false);
        // Both loaders are created before initView because the pager's page builders and their
        // listeners call presenter directly.
        presenter = new AccountListLoader(this);
        downloadPresenter = new ChapterDownloadLoader(this);
        initView();
        return this.wrapRootView(rootView);
    }

    private void initView() {
        ZYTitleBar mTitleBar = (ZYTitleBar) findView(R.id.public_title);
        mTitleBar.setTitleTextResource(R.string.asset_record_title);
        // The title bar's back icon finishes the whole activity rather than popping a fragment.
        mTitleBar.getLeftIconView().setOnClickListener(view -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
        TabLayout tabLayout = (TabLayout) findView(R.id.asset_type_tab_layout);
        ViewPager viewPager = (ViewPager) findView(R.id.asset_type_view_pager);
        AssetPagerAdapter assetPagerAdapter = new AssetPagerAdapter();
        viewPager.setAdapter(assetPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first selection of position 1 gets here. createOtherView calls
                // loadRecharges only when that page is built after this selection.
                if (position == 1 && otherNotLoaded) {
                    otherNotLoaded = false;
                    // otherAdapter is still null if page 1 has not been built yet, and then the
                    // loading state is skipped.
                    if (otherAdapter != null) {
                        otherAdapter.showLoading();
                    }
                    presenter.loadRecharges();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabLayoutUtils.applyLightColors(tabLayout);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(APP.getString(R.string.asset_book_tab));
        tabTitles.add(APP.getString(R.string.asset_other_tab));
        TabLayoutUtils.setTabTitles(tabLayout, tabTitles);
        // Titles are set in pager order: index 0 is books and index 1 is the other records.
        TabLayoutUtils.bindViewPager(tabLayout, viewPager);
    }

    /**
     * Each call inflates a fresh page, replaces bookAdapter and bookNoDataView, and starts
     * loadAssets right away.
     */
    private View createBookView() {
        View layout = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView recyclerView = layout.findViewById(R.id.asset_recycler_view);
        bookNoDataView = layout.findViewById(R.id.no_data_view);
        bookAdapter = new AssetBookAdapter(getActivity());
        bookAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onRetry() {
                // presenter is null after onDestroy, so any later retry or load-more does nothing.
                if (presenter != null) {
                    presenter.loadAssets();
                }
            }

            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadAssets();
                }
            }

            @Override
            public void onFooterClick(View view) {
                BookInfo bookInfo2 = (BookInfo) view.getTag();
                if (bookInfo2 == null) {
                    return;
                }
                // The book's language is stored app-wide before either action, and onDestroy
                // resets it.
                APP.setBookLang(bookInfo2.lang);
                // A feeUnit of 10 requests download info for the whole book, passing null as the
                // chapter id. Any other value opens the per-book order list.
                if (bookInfo2.feeUnit == 10) {
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    downloadPresenter.requestDownload(bookInfo2.bookId, null);
                } else {
                    // The detail page is added into account_asset_main_container, so it is pushed
                    // only when the activity contains that view.
                    if (getActivity() != null && getActivity().findViewById(R.id.account_asset_main_container) != null) {
                        AssetBookDetailFragment fragment = new AssetBookDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("bookId", bookInfo2.bookId);
                        BookStoreFragmentManager.getInstance().addFragment(R.id.account_asset_main_container, fragment, bundle);
                    }
                }
            }
        });
        // Set before loadAssets so the footer reads as loading until the first result arrives.
        bookAdapter.showLoading();
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(bookAdapter);
        presenter.loadAssets();
        return layout;
    }

    /**
     * Unlike createBookView, this starts no load while otherNotLoaded is true and leaves the
     * recharge list without a loading state until the tab is selected.
     */
    private View createOtherView() {
        View layout = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView recyclerView = layout.findViewById(R.id.asset_recycler_view);
        otherNoDataView = layout.findViewById(R.id.no_data_view);
        otherAdapter = new AssetOtherAdapter(getActivity());
        otherAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onRetry() {
                if (presenter != null) {
                    presenter.loadRecharges();
                }
            }

            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadRecharges();
                }
            }

            // Recharge rows have no footer action.
            @Override
            public void onFooterClick(View view) {
            }
        });
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(otherAdapter);
        if (!otherNotLoaded) {
            presenter.loadRecharges();
        }
        return layout;
    }

    /**
     * true shows the network-error state in the book NoDataView; its retry hides that view, sets
     * the adapter back to loading and reloads assets. false only marks the list footer as a load
     * error.
     */
    @Override
    public void setHighlighted(boolean error) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            if (error) {
                bookAdapter.showLoadEnd();
                bookNoDataView.setVisibility(View.VISIBLE);
                bookNoDataView.showNetworkError(v -> {
                    bookNoDataView.setVisibility(View.GONE);
                    bookAdapter.showLoading();
                    if (presenter != null) {
                        presenter.loadAssets();
                    }
                });
            } else {
                bookAdapter.showLoadError();
            }
        });
    }

    @Override
    public void setGroupChildren(List<BookInfo> data, boolean hasMoreData) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // Pages are appended. The empty state appears only when the adapter holds no items
            // after this page, for example after a first page of 0 books.
            bookAdapter.appendData(data);
            if (!hasMoreData) {
                bookAdapter.showLoadEnd();
            }
            if (bookAdapter.getItemCount() <= 0) {
                bookNoDataView.setVisibility(View.VISIBLE);
                bookNoDataView.showEmptyState(ContextCompat.getDrawable(getContext(), R.drawable.no_data_record),
                        APP.getString(R.string.consume_empty), 0.66f, null, false, null);
            }
        });
    }

    /**
     * Failure reply to a download request: closes the dialog opened in onFooterClick and shows a
     * failure toast.
     */
    @Override
    public void clearState() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            APP.hideProgressDialog();
            APP.showToast(R.string.asset_get_down_info_fail);
        });
    }

    /**
     * Closes the progress dialog without showing a message.
     */
    @Override
    public void reset() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            APP.hideProgressDialog();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clearCallback();
        presenter = null;
        downloadPresenter.clearCallback();
        downloadPresenter = null;
        // Clears the language that onFooterClick stored through APP.setBookLang.
        APP.sBookLang = "";
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Recharge counterpart of setGroupChildren, writing into otherAdapter and otherNoDataView.
     */
    @Override
    public void setLeafChildren(List<CoinRecord> data, boolean hasMoreData) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            otherAdapter.appendData(data);
            if (!hasMoreData) {
                otherAdapter.showLoadEnd();
            }
            if (otherAdapter.getItemCount() <= 0) {
                otherNoDataView.setVisibility(View.VISIBLE);
                otherNoDataView.showEmptyState(ContextCompat.getDrawable(getContext(), R.drawable.no_data_record),
                        APP.getString(R.string.consume_empty), 0.66f, null, false, null);
            }
        });
    }

    /**
     * Recharge counterpart of setHighlighted; its network-error retry calls loadRecharges.
     */
    @Override
    public void setExpanded(boolean error) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            if (error) {
                otherAdapter.showLoadEnd();
                otherNoDataView.setVisibility(View.VISIBLE);
                otherNoDataView.showNetworkError(v -> {
                    otherNoDataView.setVisibility(View.GONE);
                    otherAdapter.showLoading();
                    if (presenter != null) {
                        presenter.loadRecharges();
                    }
                });
            } else {
                otherAdapter.showLoadError();
            }
        });
    }

    /**
     * Builds pages through createBookView and createOtherView. If the pager destroys and rebuilds
     * a page, that tab gets a new adapter and the book page reloads.
     */
    public class AssetPagerAdapter extends PagerAdapter {

        public AssetPagerAdapter() {
        }

        @Override
        public int getCount() {
            // Fixed to the two tabs titled in initView.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page is its own key, because instantiateItem returns the view it added.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = createBookView();
            } else {
                view = createOtherView();
            }
            container.addView(view);
            return view;
        }
    }

    /**
     * Back is consumed when Util.doubleClickFilter(0L) returns true. Otherwise the activity is
     * finished and the key is reported as unhandled. Every other key also returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (Util.doubleClickFilter(0L)) {
                return true;
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
            return false;
        }
        return false;
    }
}
