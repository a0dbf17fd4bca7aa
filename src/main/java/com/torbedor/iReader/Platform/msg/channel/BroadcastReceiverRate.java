/*
 * Wakes the shared task alarm scheduler on any received broadcast, logging the call and asking it
 * to refresh its tasks without reading the intent.
 */
package com.torbedor.iReader.Platform.msg.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.taskcache.TaskAlarmScheduler;

import com.torbedor.iReader.tools.LOG;

public class BroadcastReceiverRate extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.I("LOG","----onReceive-----");
        TaskAlarmScheduler.getInstance().refreshTasks();
    }
}
