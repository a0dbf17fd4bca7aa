/*
 * Shows the root feedback screen: an input form placed in the list header for new feedback, and a
 * paged list of the user's earlier feedback records below it. onViewCreated loads the first page
 * and logs a page-show analytics event. Load-more and retry both fetch the next page through the
 * presenter, and onRecordsLoaded appends each page and shows the end footer once the last page
 * arrives. After new feedback is posted, the form, the list and the presenter's paging are reset,
 * the records are loaded again, and the feedback directory is emptied.
 */
package com.torbedor.iReader.feedback.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.adapter.FeedbackRecordAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackRecordItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.analytics5.UmengEvents;
import com.torbedor.iReader.feedback.view.FeedbackView;
import app.feedback.presenter.FeedbackPresenter;

import java.util.List;

public class FeedbackMainFragment extends FeedbackBaseFragment implements FeedbackView {
    /**
     * Assigned only in initView, from onCreateView. Callbacks that reach it before then would find
     * it null.
     */
    public FeedbackRecordAdapter adapter;

    private void initView() {
        ZYTitleBar mTitleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
        mTitleBar.setTitleTextResource(R.string.slide_feedback);
        mTitleBar.adjustForStatusBar();

        ZYShadowLinearLayout shadowLayout = rootView.findViewById(R.id.feedback_main_root_layout);
        shadowLayout.addHeaderHeight();

        RecyclerView historyList = rootView.findViewById(R.id.feedback_history_list);
        historyList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        FeedbackRecordItemDecoration itemDecoration = new FeedbackRecordItemDecoration();
        historyList.addItemDecoration(itemDecoration);
        // The header is inflated without a parent and passed to the adapter as its header view, so
        // the form scrolls together with the records.
        View headerView = View.inflate(getContext(), R.layout.feedback_main_top_item_layout, null);
        adapter = new FeedbackRecordAdapter(getActivity());
        adapter.setHeaderView(headerView);
        historyList.setAdapter(adapter);
        // Retry and load-more both request records; paging is left to the presenter.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onRetry() {
                uploadPresenter.loadRecords();
            }

            @Override
            public void onLoadMore() {
                uploadPresenter.loadRecords();
            }

            @Override
            public void onFooterClick(View view) {

            }
        });
        // Binds the form inside the header view. It must run after the header is inflated, because
        // the form's views live there and not in rootView.
        initViews(headerView);
    }

    @Override
    public void onPostSuccess() {

    }

    @Override
    public void onPostFailure() {

    }

    @Override
    public void clearList() {

    }

    @Override
    public void onRecordsLoadError() {
        // Shows the adapter's error footer so the user can retry.
        adapter.showLoadError();
    }

    @Override
    public void onRecordPostFailure() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_failure_tip);
    }

    @Override
    public void onRecordsLoaded(FeedbackRecordsBean feedbackRecordsBean) {
        // Decides whether more pages exist. For example, page_count 3 with current_page 3 means
        // this was the last page, while current_page 2 leaves load-more active. If the page info
        // is missing, more pages are assumed.
        PageInfoBean pageInfoBean = feedbackRecordsBean.page;

        boolean hasNextPage = true;
        if (pageInfoBean != null) {
            int pageCount = pageInfoBean.page_count;
            int currentPage = pageInfoBean.current_page;
            if (pageCount <= currentPage) {
                hasNextPage = false;
            }
        }
        // The page's data is appended before the end footer is set, so the last page is still
        // shown.
        adapter.appendData(feedbackRecordsBean.data);
        if (!hasNextPage) {
            adapter.showLoadEnd();
        }
    }

    @Override
    public void showReplyTypes(List<FeedbackReplyTypeBean> dataBeans) {

    }

    @Override
    public String getDraftContent() {
        // No draft is kept on this screen.
        return null;
    }

    @Override
    public void initPresenter() {
        uploadPresenter = new FeedbackPresenter(this);
    }

    @Override
    public void submitText(String content, String date) {
        sendImageResult(false, content, date);
    }

    @Override
    public void submitFeedback(String content, List<String> imageNamesList) {
        // Sends feedback with no thread id, which creates a new entry instead of replying to an
        // existing one.
        uploadPresenter.submitFeedback(content, imageNamesList);
    }

    @Override
    public void submitWithImage(String content, String dateStr) {
        sendImageResult(true, content, dateStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Turns off the swipe gesture before the layout is inflated.
        setGuestureEnabled(false);
        rootView = inflater.inflate(R.layout.feedback_main_layout, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here, after onCreateView has built the adapter, because
        // onRecordsLoaded writes into it.
        uploadPresenter.loadRecords();
        // Records a page-show analytics event under this screen's page name.
        BEvent.umEvent("page_show", UmengEvents.toEventMap("page_name", "me_account_service_page"));
    }

    @Override
    public void onRecordPostSuccess() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_success_tip);
        // Clears the form first, then empties the shown records and resets the presenter's paging
        // before loadRecords. Without that reset, the reload would not start again at the first
        // page next to the new entry.
        resetForm();
        adapter.resetItems();
        uploadPresenter.resetRecords();
        uploadPresenter.loadRecords();
        // Staged files are removed only after the post succeeded, so they stay in place for
        // another try if it fails.
        FILE.deleteFilesInDirectory(PATH.getFeedbackDir());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
