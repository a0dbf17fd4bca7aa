/*
 * Lists one book's order records, which ChapterListLoader loads page by page for the "bookId"
 * argument. Tapping a record's footer does one of two things. A single-chapter record gets its
 * download info through ChapterDownloadLoader. Any other record pushes AssetBookChapterFragment
 * with the book id and the record's rowKey. Views are built before the loaders, so the adapter and
 * error view exist when the first posted callback runs. A FragmentActivityBase host has gesture
 * handling turned off in onCreate and back on in onDestroy.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.account.adapter.AssetBookDetailAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.tree.ChildrenSink;
import app.tree.TreeMarker;

import app.store.OrderRecord;

import app.booklist2.ChapterDownloadLoader;
import app.booklist2.ChapterListLoader;

import app.store.callback.ErrorView;

import java.util.List;

public class AssetBookDetailFragment extends CommonFragmentBase implements ChildrenSink, TreeMarker {

    public RecyclerView recyclerView;
    public AssetBookDetailAdapter mAdapter;
    public ErrorView mErrorView;
    /**
     * Taken from the "bookId" argument and forwarded both to download requests and to the chapter
     * page opened for multi-item records.
     */
    public String mBookId;
    public ChapterListLoader presenter;
    public ChapterDownloadLoader downloadPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        wrapRootView(inflater.inflate(R.layout.fragment_asset_book_detail_layout, container, false));
        initView();
        initPresenter();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the host activity's gesture handling for as long as this page lives. onDestroy
        // turns it back on, so the two calls must stay paired.
        if (getActivity() instanceof FragmentActivityBase) {
            ((FragmentActivityBase) getActivity()).setGuestureEnable(false);
        }
    }

    private void initPresenter() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBookId = bundle.getString("bookId");
        }
        // Without a book id the page asks the fragment manager to pop it.
        if (TextUtils.isEmpty(mBookId)) {
            BookStoreFragmentManager.getInstance().popFragment();
        }
        presenter = new ChapterListLoader(this, mBookId);
        presenter.loadChapters();
        downloadPresenter = new ChapterDownloadLoader(this);
    }

    private void initView() {
        ZYTitleBar mTitleBar = rootView.findViewById(R.id.public_title);
        mTitleBar.setTitleTextResource(R.string.asset_record_title);
        mTitleBar.getLeftIconView().setOnClickListener(view -> BookStoreFragmentManager.getInstance().popFragment());

        recyclerView = rootView.findViewById(R.id.asset_recycler_view);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        mAdapter = new AssetBookDetailAdapter(getActivity());
        // The loading state stays until the loader's first setChildren or setVisible call.
        mAdapter.showLoading();
        recyclerView.setAdapter(mAdapter);
        // Full-page retry puts the list back into loading and asks the loader again.
        mErrorView = ErrorView.create(rootView.findViewById(R.id.loading_error_view_stub), view -> {
            mAdapter.showLoading();
            presenter.loadChapters();
        });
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
                // The tapped footer's OrderRecord comes from its view tag; a footer without a tag
                // does nothing.
                OrderRecord orderRecord = (OrderRecord) view.getTag();
                if (orderRecord == null) {
                    return;
                }
                // A record with count 1 requests download info for that single chapter, as
                // (mBookId, chapterId). A record with count 3, for example, opens the chapter page
                // keyed by its rowKey instead.
                if (orderRecord.count == 1) {
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    downloadPresenter.requestDownload(mBookId, orderRecord.chapterId);
                } else {
                    // The argument keys match the "bookId" and "rowKey" that
                    // AssetBookChapterFragment reads in initPresenter.
                    AssetBookChapterFragment fragment = new AssetBookChapterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("bookId", mBookId);
                    bundle.putString("rowKey", orderRecord.rowKey);
                    BookStoreFragmentManager.getInstance().addFragment(R.id.account_asset_main_container, fragment, bundle);
                }
            }
        });
    }

    /**
     * true shows the full-page error view and false marks the list footer as a load error; both
     * run later on the application handler.
     */
    @Override
    public void setVisible(boolean z) {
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

    /**
     * Appends the page and switches the footer to its end state when hasMoreData is false. The
     * error view is then updated from the adapter's total item count.
     */
    @Override
    public void setChildren(List<OrderRecord> data, boolean hasMoreData) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            mAdapter.appendData(data);
            if (!hasMoreData) {
                mAdapter.showLoadEnd();
            }
            mErrorView.setVisible(mAdapter.getItemCount());
        });
    }

    /**
     * Failure reply to a download request: closes the progress dialog opened in onFooterClick and
     * shows a failure toast.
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
        presenter =  null;
        downloadPresenter.clearCallback();
        downloadPresenter = null;
        // Restores the gesture handling that onCreate switched off.
        if (getActivity() instanceof FragmentActivityBase) {
            ((FragmentActivityBase) getActivity()).setGuestureEnable(true);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
