/*
 * Shows one book's purchased items as a paged list loaded by SingleChapterLoader, which is built
 * from the "bookId" and "rowKey" arguments. Tapping an item's footer asks ChapterDownloadLoader
 * for its download info. onCreateView builds the title bar, list and error view first and creates
 * the loaders only after that, so the adapter and error view exist before any loader callback
 * runs. Each callback posts its work to the application handler and drops it when isUnavailable()
 * is true. The progress dialog opened on a footer click is closed by clearState, which also shows
 * a failure toast, or by reset.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.account.adapter.AssetBookChapterAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.tree.TreeGroup;
import app.tree.TreeMarker;

import app.store.PriceItem;

import app.booklist2.ChapterDownloadLoader;
import app.booklist2.SingleChapterLoader;

import app.store.callback.ErrorView;

import java.util.List;

public class AssetBookChapterFragment extends CommonFragmentBase implements TreeGroup, TreeMarker {

    public RecyclerView recyclerView;
    public AssetBookChapterAdapter mAdapter;
    public ErrorView mErrorView;
    /**
     * Read from the "bookId" argument in initPresenter and passed to every download request made
     * from a footer click.
     */
    public String mBookId;
    public SingleChapterLoader presenter;
    public ChapterDownloadLoader downloadPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        wrapRootView(inflater.inflate(R.layout.fragment_asset_book_detail_layout, container, false));
        initView();
        initPresenter();
        return rootView;
    }

    private void initPresenter() {
        // Stays empty only when there is no argument bundle; a bundle without "rowKey" gives null
        // from getString.
        String rowKey = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBookId = bundle.getString("bookId");
            rowKey = bundle.getString("rowKey");
        }
        // A missing or empty book id asks the fragment manager to pop this page.
        if (TextUtils.isEmpty(mBookId)) {
            BookStoreFragmentManager.getInstance().popFragment();
        }
        presenter = new SingleChapterLoader(this, mBookId, rowKey);
        presenter.loadChapters();
        downloadPresenter = new ChapterDownloadLoader(this);
    }

    private void initView() {
        ZYTitleBar mTitleBar = rootView.findViewById(R.id.public_title);
        mTitleBar.setTitleTextResource(R.string.asset_record_title);
        mTitleBar.getLeftIconView().setOnClickListener(view -> BookStoreFragmentManager.getInstance().popFragment());

        recyclerView = rootView.findViewById(R.id.asset_recycler_view);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        mAdapter = new AssetBookChapterAdapter(getActivity());
        // The list starts in its loading state and keeps it until the loader's first callback.
        mAdapter.showLoading();
        recyclerView.setAdapter(mAdapter);
        // Retry from the full-page error view puts the list back into loading and asks the loader
        // again.
        mErrorView = ErrorView.create(rootView.findViewById(R.id.loading_error_view_stub), view -> {
            mAdapter.showLoading();
            presenter.loadChapters();
        });
        // Retry and load-more both call loadChapters with no page argument, so any paging state is
        // kept inside the loader.
        mAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onRetry() {
                presenter.loadChapters();
            }

            @Override
            public void onLoadMore() {
                presenter.loadChapters();
            }

            @Override
            public void onFooterClick(View view) {
                // Footer views carry their PriceItem in the view tag; a footer without a tag does
                // nothing.
                PriceItem priceItem = (PriceItem) view.getTag();
                if (priceItem != null) {
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    downloadPresenter.requestDownload(mBookId, priceItem.itemId);
                }
            }
        });
    }

    /**
     * true shows the full-page error view and false shows the adapter's load-error footer; the
     * change runs later on the application handler.
     */
    @Override
    public void setActive(boolean z) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            if (z) {
                mErrorView.showError();
            } else {
                mAdapter.showLoadError();
            }
        });
    }

    @Override
    public void setSinks(List<PriceItem> data, boolean hasMoreData) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // Each page is appended to earlier ones. When hasMoreData is false the footer switches
            // to its end state, and the error view then receives the adapter's total item count.
            mAdapter.appendData(data);
            if (!hasMoreData) {
                mAdapter.showLoadEnd();
            }
            mErrorView.setVisible(mAdapter.getItemCount());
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
     * Closes the dialog opened in onFooterClick without showing any message.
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
        // Calls clearCallback on each loader and then drops it. Work that was already posted is
        // still skipped by the isUnavailable() check.
        presenter.clearCallback();
        presenter =  null;
        downloadPresenter.clearCallback();
        downloadPresenter = null;

    }

    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }
}
