package com.torbedor.iReader.feedback.view;

import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;

import java.util.List;

/** What FeedbackPresenter reports to the feedback screens (the list of records and one thread). */
public interface FeedbackView {
    void onPostSuccess();

    void onPostFailure();

    void clearList();

    void onRecordsLoadError();

    void onRecordPostFailure();

    void onRecordPostSuccess();

    void onRecordsLoaded(FeedbackRecordsBean feedbackRecordsBean);

    void showReplyTypes(List<FeedbackReplyTypeBean> dataBeans);

    String getDraftContent();

    void submitText(String content, String date);

    void submitWithImage(String content, String date);
}
