/*
 * Drives the feedback screens by sending Retrofit requests through FeedbackApi and routing each
 * result to FeedbackView. Records and detail loads are each guarded by an atomic flag, so only one
 * of each is in flight at a time. Both go through a delegate callback whose inner callback can be
 * cleared, which makes a late response do nothing. Upload results pick between submitWithImage and
 * submitText. Every view call is null-checked, so callbacks that arrive after release() skip the
 * view.
 */
package app.feedback.presenter;

import android.text.TextUtils;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyItemBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.LOG;

import app.feedback.api.FeedbackApi;
import com.torbedor.iReader.feedback.view.FeedbackView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackPresenter {
    public FeedbackApi api;
    public FeedbackView view;
    /**
     * Next 1-based page to request. It advances only on a successful records response with a view
     * attached, and resetRecords puts it back to 1.
     */
    public int pageIndex = 1;
    public final int pageSize = 10;
    public AtomicBoolean recordsLoading = new AtomicBoolean(false);  //标示反馈历史是否在加载中
    public AtomicBoolean itemLoading = new AtomicBoolean(false);     //标示反馈详情是否在加载中
    /**
     * Delegate of the latest records request. It is null until the first loadRecords, so
     * resetRecords must not run before that.
     */
    public RecordsCallbackDelegate recordsCallback;
    public ItemCallbackDelegate itemCallback;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        api = new FeedbackApi();
    }

    public void loadRecords() {
        // If a records load is already running, the call does nothing, so repeated triggers cannot
        // request the same page twice. Every callback path sets the flag back to false.
        if (recordsLoading.compareAndSet(false, true)) {
            // A fresh delegate per request means clearing an older one never silences a newer
            // request.
            recordsCallback = new RecordsCallbackDelegate();
            recordsCallback.setCallback(new Callback<Result<FeedbackRecordsBean>>() {
                @Override
                public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t) {
                    if (view != null) {
                        view.onRecordsLoadError();
                    }
                    recordsLoading.set(false);
                }

                @Override
                public void onResponse(Call<Result<FeedbackRecordsBean>> call, Response<Result<FeedbackRecordsBean>> response) {
                    Result<FeedbackRecordsBean> res = response.body();
                    if (res != null && res.isOk()) {
                        if (view != null) {
                            // For example, after pages 1 and 2 load, pageIndex is 3. A failed load
                            // keeps the same page for the next attempt.
                            pageIndex++;
                            view.onRecordsLoaded(res.body);
                        }
                    } else {
                        if (view != null) {
                            view.onRecordsLoadError();
                        }
                    }
                    recordsLoading.set(false);
                }
            });
            try {
                api.getFeedbackList(pageIndex, pageSize).enqueue(recordsCallback);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs a prior loadItem. The pending detail response is dropped, and the flag is freed so a
     * new loadItem can start while the old request is still running.
     */
    public void cancelItemLoad() {
        itemCallback.setCallback(null);
        itemLoading.set(false);
    }

    /**
     * Needs a prior loadRecords. Any pending page response is ignored, and paging restarts at page
     * 1.
     */
    public void resetRecords() {
        recordsCallback.setCallback(null);
        pageIndex = 1;
        recordsLoading.set(false);
    }

    public void loadItem(int recordId) {
        // Same single-flight guard as records. A second loadItem is ignored until the first
        // finishes or cancelItemLoad runs.
        if (itemLoading.compareAndSet(false, true)) {
            itemCallback = new ItemCallbackDelegate();
            itemCallback.setCallback(new Callback<Result<FeedbackItemBean>>() {
                @Override
                public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t) {
                    if (view != null) {
                        // On failure the list is cleared rather than an error being shown.
                        view.clearList();
                    }
                    itemLoading.set(false);
                }

                @Override
                public void onResponse(Call<Result<FeedbackItemBean>> call, Response<Result<FeedbackItemBean>> response) {
                    Result<FeedbackItemBean> res = response.body();
                    if (res != null && res.isOk()) {
                        if (view != null) {
                            // The detail's reply_list is flattened into display rows, with date
                            // headers, before being handed to the view.
                            List<FeedbackReplyTypeBean> items = buildReplyItems(res.body);
                            view.showReplyTypes(items);
                        }
                    } else {
                        if (view != null) {
                            view.clearList();
                        }
                    }
                    itemLoading.set(false);
                }
            });
            api.getFeedbackInfo(recordId).enqueue(itemCallback);
        }
    }

    /**
     * No in-flight guard here. On success the returned image_url goes to submitWithImage. On
     * failure or a non-ok body, submitText gets the path and null, so the caller can carry on
     * without an image.
     */
    public void uploadImage(String path) {
        api.uploadImage(path).enqueue(new Callback<Result<FeedbackUploadResultBean>>() {
            @Override
            public void onFailure(Call<Result<FeedbackUploadResultBean>> call, Throwable t) {
                if (view != null) {
                    view.submitText(path, null);
                }
            }

            @Override
            public void onResponse(Call<Result<FeedbackUploadResultBean>> call, Response<Result<FeedbackUploadResultBean>> response) {
                Result<FeedbackUploadResultBean> res = response.body();
                if (res != null && res.isOk()) {
                    if (view != null) {
                        view.submitWithImage(path, res.body.image_url);
                    }
                } else {
                    if (view != null) {
                        view.submitText(path, null);
                    }
                }
            }
        });
    }

    /**
     * Reports through onRecordPostSuccess and onRecordPostFailure. A null body counts as failure.
     */
    public void submitFeedback(String content, List<String> images) {
        api.submitFeedback(content, images).enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                if (view != null) {
                    view.onRecordPostFailure();
                }
            }

            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
                Result<ResultStatus> res = response.body();
                if (res != null && res.isOk()) {
                    if (view != null) {
                        view.onRecordPostSuccess();
                    }
                } else {
                    if (view != null) {
                        view.onRecordPostFailure();
                    }
                }
            }
        });
    }

    /**
     * Sends a reply to questionId through replyFeedback, and reports through onPostSuccess and
     * onPostFailure, kept apart from new-feedback submission.
     */
    public void submitReport(int questionId, String content, List<String> images) {
        api.replyFeedback(questionId, content, images).enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                if (view != null) {
                    view.onPostFailure();
                }
            }

            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
                Result<ResultStatus> res = response.body();
                if (res != null && res.isOk()) {
                    if (view != null) {
                        view.onPostSuccess();
                    }
                } else {
                    if (view != null) {
                        view.onPostFailure();
                    }
                }
            }
        });
    }

    /**
     * Turns replies into rows in order. A reply gets a time header row when it is the first, when
     * the previous reply's create_time is empty, or when its day is at least one day later than
     * the previous reply's day. The text row and any photo rows follow. An empty reply_list gives
     * an empty list.
     */
    private List<FeedbackReplyTypeBean> buildReplyItems(FeedbackItemBean item) {
        List<FeedbackReplyTypeBean> items = new ArrayList<>();
        // A new formatter on each call, with Locale.US, so parsing the yyyy-MM-dd part does not
        // depend on the device locale.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = 0; i < item.reply_list.size(); i++) {
            FeedbackReplyItemBean replyItem = item.reply_list.get(i);
            // Null for index 0, so the first reply always gets a header.
            String lastDate = i > 0 ? item.reply_list.get(i - 1).create_time : null;
            if (TextUtils.isEmpty(lastDate)) {
                items.add(FeedbackReplyTypeBean.createTimeItem(replyItem.create_time));
            } else {
                try {
                    // Only the text before the first space is parsed, so any time of day is
                    // ignored and replies on the same day compare equal.
                    String[] dates = lastDate.split(" ");
                    String[] currentDates = replyItem.create_time.split(" ");
                    Date date = sDateFormat.parse(dates[0]);
                    Date currentDate = sDateFormat.parse(currentDates[0]);
                    // 86400000 ms is one day. Both dates parse to midnight, so the same day gives
                    // 0 and no header. The next day gives 86400000 and a header. An earlier day
                    // gives a negative difference and no header.
                    if (currentDate.getTime() - date.getTime() >= 86400000L) {
                        items.add(FeedbackReplyTypeBean.createTimeItem(replyItem.create_time));
                    }
                } catch (Exception e) {
                    // If a date fails to parse, no header is added, but the reply itself is still
                    // added below.
                    LOG.E("FeedbackPresenter", e.getMessage());
                }
            }
            // Type 0 builds user-side rows. Any other type builds app-side rows.
            if (replyItem.type == 0) {
                items.add(FeedbackReplyTypeBean.createUserTextItem(replyItem.content, replyItem.create_time));
                // A null pic_list adds only the text row.
                if (replyItem.pic_list != null) {
                    for (String imgUrl : replyItem.pic_list) {
                        items.add(FeedbackReplyTypeBean.createUserPhotoItem(imgUrl, replyItem.create_time));
                    }
                }
            } else {
                items.add(FeedbackReplyTypeBean.createAppTextItem(replyItem.content, replyItem.create_time));
                if (replyItem.pic_list != null) {
                    for (String imgUrl : replyItem.pic_list) {
                        items.add(FeedbackReplyTypeBean.createAppPhotoItem(imgUrl, replyItem.create_time));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Flags and callbacks are not reset. Responses still arrive but skip the view because of the
     * null checks.
     */
    public void release() {
        view = null;
        api = null;
    }

    /**
     * Retrofit keeps this object after enqueue. Swapping the inner callback to null through
     * setCallback makes later results no-ops without cancelling the call.
     */
    public class RecordsCallbackDelegate implements Callback<Result<FeedbackRecordsBean>> {

        public Callback<Result<FeedbackRecordsBean>> callback;

        public void setCallback(Callback<Result<FeedbackRecordsBean>> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call<Result<FeedbackRecordsBean>> call, Throwable t) {
            //当callback被清除了，不做回调
            if (callback != null) {
                callback.onFailure(call, t);
            }
        }

        @Override
        public void onResponse(Call<Result<FeedbackRecordsBean>> call, Response<Result<FeedbackRecordsBean>> response) {
            //当callback被清除了，不做回调
            if (callback != null) {
                callback.onResponse(call, response);
            }
        }
    }

    /**
     * Same role as RecordsCallbackDelegate, for detail requests. It is cleared by cancelItemLoad.
     */
    public class ItemCallbackDelegate implements Callback<Result<FeedbackItemBean>> {

        public Callback<Result<FeedbackItemBean>> callback;

        public void setCallback(Callback<Result<FeedbackItemBean>> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call<Result<FeedbackItemBean>> call, Throwable t) {
            //当callback被清除了，不做回调
            if (callback != null) {
                callback.onFailure(call, t);
            }
        }

        @Override
        public void onResponse(Call<Result<FeedbackItemBean>> call, Response<Result<FeedbackItemBean>> response) {
            //当callback被清除了，不做回调
            if (callback != null) {
                callback.onResponse(call, response);
            }
        }
    }
}
