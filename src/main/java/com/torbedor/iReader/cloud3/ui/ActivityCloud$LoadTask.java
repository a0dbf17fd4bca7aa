/*
 * Runs on the activity's worker thread to gather data for one tab. When refresh is true, it clears
 * that tab's pending bit in pageFlags and queries CloudDataManager for the tab's cursor and index
 * list. For the exclude tab, it instead gets the cloud-only books with letter headers inserted.
 * The result is always handed to UpdateUiRunnable on mHandler, which does all view changes.
 */
package com.torbedor.iReader.cloud3.ui;

import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.cloud.CloudDataManager;
import app.cloud.adapter.CloudBookAdapter;

public class ActivityCloud$LoadTask implements Runnable {

    public final ActivityCloud activity;
    public final boolean refresh;
    public final int tabIndex;

    public ActivityCloud$LoadTask(ActivityCloud activity, boolean refresh, int tabIndex) {
        this.activity = activity;
        this.refresh = refresh;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        // The progress dialog is shown only when the full-page loading layout is not already
        // visible, so the first load after sync does not show two indicators.
        if (refresh && ActivityCloud.getLoadingLayout(activity).getVisibility() != View.VISIBLE) {
            APP.showProgressDialog(activity.getResources().getString(R.string.dealing_tip));
        }
        CloudBookAdapter adapter = null;
        Cursor cursor = null;
        List dataList = null;
        switch (tabIndex) {
            case ActivityCloud.TAB_TIME:
                adapter = ActivityCloud.getTimeAdapter(activity);
                if (refresh) {
                    // -FLAG_TIME - 1 equals ~FLAG_TIME, so with pageFlags 7 the result is 7 & -2 =
                    // 6: the time bit is cleared while the other tabs stay pending.
                    ActivityCloud.maskPageFlags(activity, -ActivityCloud.FLAG_TIME - 1);
                    cursor = CloudDataManager.getInstance().getBookCursor();
                    dataList = CloudDataManager.getInstance().buildDateIndex(cursor);
                }
                break;
            case ActivityCloud.TAB_NAME:
                adapter = ActivityCloud.getNameAdapter(activity);
                if (refresh) {
                    ActivityCloud.maskPageFlags(activity, -ActivityCloud.FLAG_NAME - 1);
                    cursor = CloudDataManager.getInstance().getBooksByPinyinCursor();
                    dataList = CloudDataManager.getInstance().buildPinyinIndex(cursor);
                }
                break;
            case ActivityCloud.TAB_EXCLUDE:
                adapter = ActivityCloud.getExcludeAdapter(activity);
                if (refresh) {
                    // The stale empty view is hidden through the handler before querying, since
                    // views must not be touched from this thread.
                    Handler handler = activity.mHandler;
                    if (handler != null) {
                        handler.post(new ActivityCloud$LoadTask$HideExcludeEmptyRunnable(this));
                    }

                    ActivityCloud.maskPageFlags(activity, -ActivityCloud.FLAG_EXCLUDE - 1);
                    dataList = CloudDataManager.getInstance().getCloudOnlyBooks();
                    CloudDataManager.getInstance().insertLetterHeaders(dataList);
                }
                break;
        }
        APP.hideProgressDialog();
        // An index outside the three tabs, such as -1 from getCurrentPageIndex when there is no
        // pager, leaves adapter null and ends here without posting.
        if (adapter == null) return;
        // Non-refresh loads produce no list, so an empty one is passed and UpdateUiRunnable only
        // redraws.
        if (dataList == null) {
            dataList = new ArrayList();
        }
        activity.mHandler.post(new ActivityCloud$LoadTask$UpdateUiRunnable(this, adapter, cursor, dataList));
    }

}
