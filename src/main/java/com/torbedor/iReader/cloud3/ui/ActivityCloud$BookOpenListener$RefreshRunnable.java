/*
 * Posted through the activity's mHandler after a book download is queued, so the visible row for
 * that book's file path redraws its download status.
 */
package com.torbedor.iReader.cloud3.ui;

public class ActivityCloud$BookOpenListener$RefreshRunnable implements Runnable {

    public final ActivityCloud$BookOpenListener listener;

    public ActivityCloud$BookOpenListener$RefreshRunnable(ActivityCloud$BookOpenListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ActivityCloud.refreshBookState(listener.activity, listener.book.getFilePath(), false);
    }

}
