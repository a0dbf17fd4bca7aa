/*
 * Shows the reply thread of one feedback entry and lets the user send follow-up text or images
 * into it. onCreate reads the entry id from the "fb_id" argument, and onCreateView builds the
 * title bar, the input form and the thread list before asking the presenter for that entry. The
 * presenter answers through the FeedbackView callbacks: showReplyTypes fills the list and
 * clearList puts it into its error state. After a successful post the form is reset, the thread is
 * reloaded and the feedback directory is emptied. The callbacks for the record list are left empty
 * because this screen shows no records.
 */
package com.torbedor.iReader.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.feedback.adapter.FeedbackInfoAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackInfoItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import com.torbedor.iReader.feedback.view.FeedbackView;
import app.feedback.presenter.FeedbackPresenter;

import java.util.List;

public class FeedbackDetailFragment extends FeedbackBaseFragment implements FeedbackView {

    /**
     * Assigned only in initView, so it stays null until the view is built, which is why onDestroy
     * checks it first.
     */
    public FeedbackInfoAdapter adapter;
    /**
     * Id of the thread being shown. It is sent with every load and every reply, and is 0 when the
     * argument bundle lacks the "fb_id" key.
     */
    public int feedbackId;

    /**
     * Wires the title bar, form and list. It must run after rootView is inflated, because every
     * lookup goes through rootView.
     */
    private void initView() {
        ZYTitleBar mTitleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
        mTitleBar.setTitleTextResource(R.string.slide_feedback);
        mTitleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes this fragment rather than the host activity.
                FeedbackDetailFragment.this.closeSelf();
            }
        });

        // Binds the inherited input form to the whole root layout, since this layout has no list
        // header to hold it.
        initViews(rootView);

        View recordText = rootView.findViewById(R.id.feedback_record_title_text);
        // Hides the history title, which only makes sense on the main feedback screen.
        recordText.setVisibility(View.GONE);

        View topLayout = rootView.findViewById(R.id.feedback_main_top_root_layout);
        // Gives the top area an opaque white background.
        topLayout.setBackgroundColor(getResources().getColor(R.color.public_white));

        RecyclerView historyList = rootView.findViewById(R.id.feedback_detail_record_list);
        historyList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        FeedbackInfoItemDecoration itemDecoration = new FeedbackInfoItemDecoration();
        historyList.addItemDecoration(itemDecoration);
        adapter = new FeedbackInfoAdapter(getActivity());
        historyList.setAdapter(adapter);

        // Retry and load-more both request the same thread again by feedbackId. Footer clicks do
        // nothing.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onRetry() {
                uploadPresenter.loadItem(feedbackId);
            }

            @Override
            public void onLoadMore() {
                uploadPresenter.loadItem(feedbackId);
            }

            @Override
            public void onFooterClick(View view) {

            }
        });
    }

    @Override
    public void onPostSuccess() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_success_tip);
        resetForm();
        // Puts the list back into its loading state before the thread is requested again.
        adapter.showLoading();
        // Cancels any load already running before the new one starts, so that request is not left
        // alongside it.
        uploadPresenter.cancelItemLoad();
        uploadPresenter.loadItem(feedbackId);
        // Empties the feedback directory only after a successful post, so the files stay in place
        // for another try if the post fails.
        FILE.deleteFilesInDirectory(PATH.getFeedbackDir());
    }

    @Override
    public void onPostFailure() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_failure_tip);
    }

    @Override
    public void onRecordsLoadError() {

    }

    @Override
    public void onRecordPostFailure() {

    }

    @Override
    public void onRecordsLoaded(FeedbackRecordsBean feedbackRecordsBean) {

    }

    @Override
    public void showReplyTypes(List<FeedbackReplyTypeBean> dataBeans) {
        // Replaces the list contents with the thread items the presenter built.
        adapter.setItems(dataBeans);
    }

    @Override
    public void clearList() {
        // Switches the adapter to its load-error state instead of removing the items.
        adapter.showLoadError();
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
        // Plain text reply: sends the result with the image flag off.
        sendImageResult(false, content, date);
    }

    @Override
    public void submitFeedback(String content, List<String> attachImageUrls) {
        // Sends the reply with feedbackId, so it is attached to this thread and does not start a
        // new entry.
        uploadPresenter.submitReport(feedbackId, content, attachImageUrls);
    }

    @Override
    public void submitWithImage(String content, String date) {
        sendImageResult(true, content, date);
    }

    @Override
    public void onRecordPostSuccess() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments there is no thread id to load, so the fragment pops itself and skips
        // the rest of setup.
        Bundle bundle = getArguments();
        if (bundle == null) {
            BookStoreFragmentManager.getInstance().popFragment();
            return;
        }
        feedbackId = bundle.getInt("fb_id");
        // Turns off the host activity's swipe gesture while this screen is open. onDestroy calls
        // refreshGuesture on the same activity.
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).setGuestureEnable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.feedback_detail_layout, container, false);
        initView();
        // Starts the first thread load right after the view is built. uploadPresenter must already
        // be assigned by initPresenter.
        uploadPresenter.loadItem(feedbackId);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Drops the adapter's items when the fragment is destroyed.
            adapter.resetItems();
        }
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).refreshGuesture();
        }
    }


}
