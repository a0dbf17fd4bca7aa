/*
 * Posted to the activity's handler when the exclude tab is about to reload, so any empty-state
 * view left from the previous load is hidden first.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

public class ActivityCloud$LoadTask$HideExcludeEmptyRunnable implements Runnable {

    public final ActivityCloud$LoadTask loadTask;

    public ActivityCloud$LoadTask$HideExcludeEmptyRunnable(ActivityCloud$LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        if (loadTask.activity.isFinishing()) return;
        ActivityCloud.getExcludeEmptyView(loadTask.activity).setVisibility(View.GONE);
    }

}
