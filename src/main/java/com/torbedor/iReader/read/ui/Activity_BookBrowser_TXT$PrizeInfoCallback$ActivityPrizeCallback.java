/*
 * Handles the follow-up request that PrizeInfoCallback sends after a prize-info reply. When the
 * reply carries a receive-prize object, it publishes it as an EventCompleteTask on the app event
 * bus; otherwise it does nothing beyond logging.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventCompleteTask;

import app.eventbus.SetWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_BookBrowser_TXT$PrizeInfoCallback$ActivityPrizeCallback implements Callback<Result<ActivityPrizeInfo>> {
    public final Activity_BookBrowser_TXT$PrizeInfoCallback outer;

    public Activity_BookBrowser_TXT$PrizeInfoCallback$ActivityPrizeCallback(Activity_BookBrowser_TXT$PrizeInfoCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
        // Each link of the chain is checked in order, so a missing body, inner body or
        // receive-prize object ends the method quietly with no event posted.
        if (response.body() != null && response.body().body != null && response.body().body.getReceivePrize() != null) {
            LOG.E("retain", "getReceivePrize() != null");
            SetWrapper.post(new EventCompleteTask(response.body().body.getReceivePrize()));
        }
    }

    @Override
    public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable throwable) {
        // A failed request only logs; it posts no event and changes no state on the outer callback
        // or activity.
        LOG.E("getOnGoingActivity", "getActivityAndPrize getRetainTest onFailure");
    }
}
