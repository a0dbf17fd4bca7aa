/*
 * Collects activities so the progress dialogs of all of them can be hidden together; each activity
 * stays in the list until clearActivities empties it.
 */
package backup;

import android.app.Activity;

import com.torbedor.iReader.app.ui.FragmentActivityBase;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {

    public final List<Activity> activities = new ArrayList<>();

    public void hideProgressDialogs() {//隐藏各Activity的进度框
        for (Activity activity : activities) {
            if (activity instanceof FragmentActivityBase) {
                FragmentActivityBase fragmentActivityBase = (FragmentActivityBase) activity;
                // Posted to each activity's UI thread, so callers on any thread can use it;
                // activities that aren't FragmentActivityBase are skipped.
                fragmentActivityBase.runOnUiThread(fragmentActivityBase::hideProgressDialog);
            }
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void clearActivities() {
        activities.clear();
    }
}
