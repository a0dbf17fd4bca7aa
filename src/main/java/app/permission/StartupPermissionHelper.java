/*
 * Gates the welcome screen's start on storage permission. startAfterSplash either lets
 * WelcomeActivity proceed through onPermissionGranted or starts requestStoragePermission. That
 * method shows the activity's own tip or reason dialogs, or asks the system directly. The system's
 * answer must be passed to onRequestPermissionsResult, which uses request code 0 and either
 * proceeds or shows a settings or denied dialog.
 */
package app.permission;

import androidx.core.app.ActivityCompat;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.lang.ref.WeakReference;

public class StartupPermissionHelper {
    public static final int REQUEST_CODE_DEFAULT = 0;
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The permission is pursued only when APP reports that a storage check or recheck is needed;
     * every other path calls onPermissionGranted right away.
     */
    public static void startAfterSplash(WelcomeActivity activity) {
        if (APP.needsStorageCheck() || APP.needsStorageRecheck()) {
            // Only legacy storage (pre-R, existing user, data not yet migrated) needs the permission
            if (Util.isAndroidVersionAtLeastR() || Util.isNewUser() || SPHelper.getInstance().getBoolean("has_migrated_data", false)) {
                activity.onPermissionGranted();
                return;
            } else {
                requestStoragePermission(activity, true);
                return;
            }
        }
        activity.onPermissionGranted();
    }

    /**
     * allowed=true routes through the activity's explanatory dialogs first. allowed=false skips
     * them and asks the system directly, which happens only if a WelcomeActivity is the current
     * activity.
     */
    public static void requestStoragePermission(WelcomeActivity activity, boolean allowed) {
        if (PermissionUtils.hasAllPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.onPermissionGranted();
            return;
        }
        if (allowed) {
            if (PermissionUtils.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                activity.showSdcardTipDialog(new WelcomePermissionCallback(activity));
                return;
            } else {
                activity.showSdcardReasonDialog();
                return;
            }
        }
        requestPermissionsIfWelcome();
    }

    public static void requestPermissionsIfWelcome() {
        // Uses the activity that APP tracks as current, not a passed-in one, so a call made after
        // the welcome screen is gone sends no request.
        if (APP.getCurrActivity() instanceof WelcomeActivity) {
            ActivityCompat.requestPermissions(APP.getCurrActivity(), STORAGE_PERMISSIONS, 0);
        }
    }

    public static void onRequestPermissionsResult(WelcomeActivity activity, int requestCode, int grantResults[]) {
        if (requestCode == 0) {
            if (PermissionUtils.allGranted(grantResults)) {
                activity.onPermissionGranted();
            } else if (!PermissionUtils.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                activity.showPermissionSettingsDialog();
            } else {
                activity.showSdcardDeniedDialog();
            }
        }
    }

    /**
     * Holds the activity weakly so that a pending dialog callback does not keep a closed
     * WelcomeActivity alive; once the activity is collected, both callbacks do nothing.
     */
    public static final class WelcomePermissionCallback implements PermissionCallback {
        public final WeakReference<WelcomeActivity> activityRef;

        public WelcomePermissionCallback(WelcomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override 
        public void onAllow() {
            WelcomeActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Code 0 routes the system's answer into onRequestPermissionsResult above.
            ActivityCompat.requestPermissions(activity, StartupPermissionHelper.STORAGE_PERMISSIONS, 0);
        }

        @Override 
        public void cancel() {
            WelcomeActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showSdcardDeniedDialog();
        }
    }
}
