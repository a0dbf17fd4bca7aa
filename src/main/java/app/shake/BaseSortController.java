/*
 * Base for shake callbacks that holds the host activity, the shake detector and an optional dialog
 * that subclasses share.
 */
package app.shake;

import android.app.Activity;

import app.dialog.ShakeDialog;

public abstract class BaseSortController implements ShakeDetector.Callback {
    public ShakeDialog dialog;
    public Activity activity;
    public ShakeDetector listener;

    public BaseSortController(Activity activity, ShakeDetector activityStateHolder) {
        this.activity = activity;
        this.listener = activityStateHolder;
    }

    /**
     * Does nothing while no dialog has been built yet.
     */
    public void dismiss2() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
