/*
 * Handles the prize-info reply for a task and decides whether to show the coupon popup. A usable
 * reply stores the countdown for the task and shows the popup when the countdown is above zero.
 * Whatever the countdown, it then chains a second request, handled by ActivityPrizeCallback. A
 * missing reply body or a network failure just calls setTtsActive(activity, false).
 */
package com.torbedor.iReader.read.ui;

import android.view.Gravity;

import app.popup.CouponArrivalPopup;
import app.popup.PaymentPrizeHelper;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.PrizeInfoBean;
import com.torbedor.read.kt.model.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.RetainRepository;

public class Activity_BookBrowser_TXT$PrizeInfoCallback implements Callback<Result<PrizeInfoBean>> {
    public final Activity_BookBrowser_TXT activity;
    public final Task task;
    public final boolean exitOnClose;

    public Activity_BookBrowser_TXT$PrizeInfoCallback(Activity_BookBrowser_TXT activity, Task task, boolean exitOnClose) {
        this.activity = activity;
        this.task = task;
        this.exitOnClose = exitOnClose;
    }

    @Override
    public void onResponse(Call<Result<PrizeInfoBean>> call, Response<Result<PrizeInfoBean>> response) {
        // The response and both body levels are checked first, because every step below reads
        // prizeInfoBean.
        if (response != null && response.body() != null && response.body().body != null) {
            PrizeInfoBean prizeInfoBean = response.body().body;
            Activity_BookBrowser_TXT.setFullscreen(activity, false);
            PaymentPrizeHelper.getInstance().refresh();
            // The countdown is narrowed to int and stored under the task id before the countdown
            // test, so a value of 0 is stored too.
            PaymentPrizeHelper.setFirstTimePaymentTime(task.getId(), (int) prizeInfoBean.getCountDownNum());
            if (prizeInfoBean.getCountDownNum() > 0) {
                Activity_BookBrowser_TXT.setTtsActive(activity, true);
                // The popup and its listener are created only once per activity. Later replies
                // reuse the stored popup and keep its first listener.
                if (Activity_BookBrowser_TXT.getTurnHolder(activity) == null) {
                    Activity_BookBrowser_TXT.setReadViewHelper(activity, new CouponArrivalPopup(activity, exitOnClose, prizeInfoBean));
                    // The chained calls below use getTurnHolder(activity) with no null check, so
                    // they rely on setReadViewHelper having stored the new popup there.
                    Activity_BookBrowser_TXT.getTurnHolder(activity).setListener(new Activity_BookBrowser_TXT$PrizeInfoCallback$PopupListener(Activity_BookBrowser_TXT$PrizeInfoCallback.this));
                }
                // The exposed flag is refreshed on every reply, even when the popup already
                // exists.
                Activity_BookBrowser_TXT.getTurnHolder(activity).setExposedFlag(Activity_BookBrowser_TXT.isDialogShowing(activity));
                // The isShowing check stops a second reply from showing the same window again
                // while it is still open.
                if (!Activity_BookBrowser_TXT.getTurnHolder(activity).isShowing()) {
                    Activity_BookBrowser_TXT.getTurnHolder(activity).showAtLocation(Activity_BookBrowser_TXT.getRootLayout(activity), Gravity.CENTER, 0, 0);
                }
            }
            // This runs for every usable reply, including those with a countdown of 0 that show no
            // popup.
            new RetainRepository().fetchActivityPrizes().enqueue(new Activity_BookBrowser_TXT$PrizeInfoCallback$ActivityPrizeCallback(Activity_BookBrowser_TXT$PrizeInfoCallback.this));
        } else {
            Activity_BookBrowser_TXT.setTtsActive(activity, false);
        }
    }

    @Override
    public void onFailure(Call<Result<PrizeInfoBean>> call, Throwable throwable) {
        Activity_BookBrowser_TXT.setTtsActive(activity, false);
    }
}
