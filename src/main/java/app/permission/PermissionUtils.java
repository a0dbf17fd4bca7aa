/*
 * Checks and requests runtime permissions, centred on external-storage write access. The ensure
 * and request methods share one flow. If every permission is already granted there is nothing to
 * do. Otherwise, when Android says a rationale is due, the allow dialog from PermissionDialogs is
 * shown; if not, the request goes straight to the system. Declining that dialog leads to the
 * settings prompt. Storage requests use request code 4101, and the activity must forward its
 * results to onRequestPermissionsResult so that a denial is handled.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public final class PermissionUtils {
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Each result is compared against 0 (PackageManager.PERMISSION_GRANTED); for example, {0, -1}
     * gives false. An empty array gives true, so a result with no entries counts as granted.
     */
    public static boolean allGranted(int... grantResults) {
        for (int r : grantResults) {
            if (r != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only if every listed permission checks as granted (0); an empty list gives true.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if Android suggests a rationale for any one of the listed permissions; an empty list
     * gives false.
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when there is nothing to request: on Android R or later the check is skipped,
     * and an existing grant needs no request. Returns true when a rationale dialog or a system
     * request was started; its outcome arrives later.
     */
    public static boolean ensureStoragePermission(final Activity activity) {
        if (activity == null) {
            return true;
        }
        if (Util.isAndroidVersionAtLeastR()) {
            return false;
        }
        final String[] checkPermission = STORAGE_PERMISSIONS;
        if (hasAllPermissions(activity, checkPermission)) {
            return false;
        }
        if (shouldShowRationale(activity, checkPermission)) {
            PermissionDialogs.showAllowDialogRes(activity, R.string.sdcard_permission_tip, new PermissionCallback() { 
                @Override 
                public void onAllow() {
                    // Uses the same request code 4101 that onRequestPermissionsResult listens for.
                    ActivityCompat.requestPermissions(activity, checkPermission, 4101);
                }

                @Override 
                public void cancel() {
                    // Declining the in-app explanation goes straight to the prompt that offers the
                    // system settings page.
                    PermissionDialogs.showDeniedNeverAskDialog(activity);
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, checkPermission, 4101);
        }
        return true;
    }

    public static boolean ensureLegacyStoragePermission(final Activity activity) {
        if (activity == null) {
            return true;
        }
        // The request is made only on a pre-R device for an existing user whose data has not been
        // migrated (the has_migrated_data flag in SPHelper). Any one of these conditions skips it.
        if (Util.isAndroidVersionAtLeastR() || Util.isNewUser() || SPHelper.getInstance().getBoolean("has_migrated_data", false)) {
            return false;
        }
        return requestPermissionsWithRationale(activity, STORAGE_PERMISSIONS, 4101);
    }

    /**
     * General form of ensureStoragePermission for any permission set and request code, though the
     * rationale dialog always shows the sdcard text. The return value has the same meaning: false
     * if already granted, true if a dialog or request was started.
     */
    public static boolean requestPermissionsWithRationale(final Activity activity, final String[] permissions, final int requestCode) {
        if (activity == null) {
            return true;
        }
        if (hasAllPermissions(activity, permissions)) {
            return false;
        }
        if (shouldShowRationale(activity, permissions)) {
            PermissionDialogs.showAllowDialogRes(activity, R.string.sdcard_permission_tip, new PermissionCallback() { 
                @Override 
                public void onAllow() {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }

                @Override 
                public void cancel() {
                    PermissionDialogs.showDeniedNeverAskDialog(activity);
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        return true;
    }

    /**
     * The return value has the opposite sense from the methods above. It is true only when
     * everything is already granted, and false for a missing fragment or activity or when a
     * request or dialog was started. Requests go through the fragment, so the result is delivered
     * to the fragment.
     */
    public static boolean requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if (fragment == null) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        if (hasAllPermissions(activity, permissions)) {
            return true;
        }
        if (shouldShowRationale(activity, permissions)) {
            PermissionDialogs.showAllowDialogRes(activity, R.string.sdcard_permission_tip, new PermissionCallback() { 
                @Override 
                public void onAllow() {
                    fragment.requestPermissions(permissions, requestCode);
                }

                @Override 
                public void cancel() {
                    PermissionDialogs.showDeniedNeverAskDialog(activity);
                }
            });
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
        return false;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only denials under code 4101 are handled; other codes and full grants do nothing. The
        // rationale check uses STORAGE_PERMISSIONS, not the permissions argument.
        if (requestCode == 4101 && !allGranted(grantResults)) {
            // No rationale after a denial means Android will not show the prompt again, so only
            // the settings page can help. Otherwise a retry dialog requests again with code 4101,
            // whose result lands back here.
            if (!shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                PermissionDialogs.showDeniedNeverAskDialog(activity);
            } else {
                PermissionDialogs.showCustomButtonDialog(activity, APP.getString(R.string.sdcard_permission_denied), APP.getString(R.string.sdcard_permission_update), (di, id) -> ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 4101));
            }
        }
    }
}
