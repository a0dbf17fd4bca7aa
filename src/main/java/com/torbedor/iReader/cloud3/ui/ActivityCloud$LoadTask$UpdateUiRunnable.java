/*
 * Applies a LoadTask result through the activity's handler. On a refresh, it loads the cursor and
 * index list into the tab's adapter and chooses which empty state to show. Without a refresh, it
 * only asks the adapter to redraw.
 */
package com.torbedor.iReader.cloud3.ui;

import android.database.Cursor;

import androidx.core.content.ContextCompat;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.List;

import app.cloud.CloudDataManager;
import app.cloud.adapter.CloudBookAdapter;

public class ActivityCloud$LoadTask$UpdateUiRunnable implements Runnable {

    public final ActivityCloud$LoadTask loadTask;
    public final CloudBookAdapter adapter;
    public final Cursor cursor;
    public final List dataList;

    public ActivityCloud$LoadTask$UpdateUiRunnable(ActivityCloud$LoadTask loadTask, CloudBookAdapter adapter, Cursor cursor, List dataList) {
        this.loadTask = loadTask;
        this.adapter = adapter;
        this.cursor = cursor;
        this.dataList = dataList;
    }

    @Override
    public void run() {
        // Nothing else will read the cursor once the activity is finishing, so it is closed here.
        // It is only non-null on refreshes of the time and name tabs.
        if (loadTask.activity.isFinishing()) {
            if (loadTask.refresh && cursor != null) cursor.close();
            return;
        }
        ActivityCloud.dismissEmptyState(loadTask.activity);
        if (loadTask.refresh) {
            // The cursor and index list built on the worker thread are handed to the adapter here.
            adapter.loadFromCursor(cursor, dataList);

            if (dataList.isEmpty()) {//空页面
                // On the exclude tab, an empty list shows the full empty bookshelf only when no
                // unfinished books exist at all. For example, a count of 3 keeps the tabs visible
                // and shows the "cloudbook_none" message inside the exclude page instead.
                if (loadTask.tabIndex == ActivityCloud.TAB_EXCLUDE) {
                    int availableBooks = CloudDataManager.getInstance().countUnfinishedBooks();
                    if (availableBooks < 1) {
                        loadTask.activity.showEmptyBookshelf();
                    } else {
                        ActivityCloud.setEmptyTipShown(loadTask.activity, false);
                        ActivityCloud.getExcludeEmptyView(loadTask.activity).setVisibility(View.VISIBLE);
                        ActivityCloud.getExcludeEmptyView(loadTask.activity).showEmptyState(
                                ContextCompat.getDrawable(loadTask.activity, R.drawable.no_data_on_bookshelf),
                                APP.getString(R.string.cloudbook_none), 0.66f, null, false, null);
                    }
                } else {
                    loadTask.activity.showEmptyBookshelf();
                }
            }

        } else {
            // Without a refresh, the adapter's existing data is kept and only redrawn.
            ActivityCloud.setEmptyTipShown(loadTask.activity, false);
            adapter.notifyDataSetChanged();
        }
    }

}
