package com.torbedor.iReader.online.ui;

import android.os.Bundle;

import app.fee.AutoOrderManager;
import app.fee.CacheFeeTask;

/**
 * The order sheet of a book whose download must be paid for (message 600, opened for result
 * 4096): the same bottom web sheet as ActivityReFee, on the fee page of the fee task now running
 * unless the intent names a url. Without either it closes.
 */
public class ActivityFee extends ActivityReFee {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (url == null) {
            CacheFeeTask task = AutoOrderManager.getInstance().getCurrentTask();
            if (task != null) {
                url = task.getFeeUrl();
            }
        }
    }
}
