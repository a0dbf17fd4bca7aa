/*
 * Implements ActivityCallback with an empty onActivityCreated, so creating an activity triggers
 * nothing here.
 */
package app.lifecycle;

import android.app.Activity;

/**
 * 空操作实现的 ActivityCallback。
 */
public final class NoOpActivityCallback implements ActivityCallback {
    @Override
    public void onActivityCreated(Activity activity) {
    }
}
