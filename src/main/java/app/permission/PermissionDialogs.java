/*
 * Builds the permission-related alert dialogs, all sharing one dialog theme, and leads a
 * permanently denied permission to the app's system settings page. The message, OK, allow and tip
 * variants each construct an AlertDialog, wire the caller's listeners to its buttons and show it
 * at once. The *Res variants resolve a string resource through APP and delegate. Every dialog here
 * is non-cancelable, so it closes only through a button. showDeniedNeverAskDialog chains
 * showMessageDialog with startActivityForResultSafely, using the same request code 4101 that
 * PermissionUtils uses for storage requests.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class PermissionDialogs {
    /**
     * Shows an OK/Cancel dialog whose two buttons share one listener, which must tell them apart
     * by its which argument. Returns silently for a null context, or for an activity that is
     * finishing or destroyed, since a dialog window cannot be attached to it.
     */
    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme).setPositiveButton(R.string.btn_ok, listener).setNegativeButton(R.string.btn_cancel, listener).setCancelable(false).setMessage(message).show();
    }

    /**
     * Resolves resId and delegates to showOkDialog, so the dialog has a single OK button and no
     * Cancel button.
     */
    public static void showMessageDialogRes(Context context, int resId, DialogInterface.OnClickListener listener) {
        showOkDialog(context, APP.getString(resId), listener);
    }

    public static void showOkDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        showCustomButtonDialog(context, message, APP.getString(R.string.label_ok), listener);
    }

    /**
     * Single-button dialog with caller-supplied button text. It has no null or finishing-activity
     * guard, so the caller must pass a live context.
     */
    public static void showCustomButtonDialog(Context context, String message, String altText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme).setPositiveButton(altText, listener).setCancelable(false).setMessage(message).show();
    }

    public static void showTipDialogRes(Context context, int stringResId, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.permission_tip_dialog_layout, null);
        ((TextView) layout.findViewById(R.id.tip_text)).setText(stringResId);
        // 8 is View.GONE: this variant hides the not_remind checkbox that the shared layout
        // contains.
        layout.findViewById(R.id.not_remind).setVisibility(8);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.permission_Dialog_theme).setPositiveButton(R.string.btn_ok, listener).setNegativeButton(R.string.btn_cancel, listener).setCancelable(false).setView(layout);

        // The builder's setOnDismissListener exists only from API 17, so on older devices
        // dismissListener is never called.
        if (Build.VERSION.SDK_INT >= 17) {
            builder.setOnDismissListener(dismissListener);
        }
        builder.show();

    }

    public static void showCheckboxTipDialogRes(Context context, int stringResId, DialogInterface.OnClickListener listener, CompoundButton.OnCheckedChangeListener changeListener, DialogInterface.OnDismissListener dismissListener) {
        showCheckboxTipDialog(context, APP.getString(stringResId), listener, changeListener, dismissListener);
    }

    /**
     * Uses the same layout as showTipDialogRes but keeps the checkbox visible and reports its
     * toggles to changeListener. The dialog is created before it is shown, so the dismiss listener
     * can be set on it directly without a version check.
     */
    public static void showCheckboxTipDialog(Context context, String message, DialogInterface.OnClickListener listener, CompoundButton.OnCheckedChangeListener changeListener, DialogInterface.OnDismissListener dismissListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.permission_tip_dialog_layout, null);
        ((TextView) layout.findViewById(R.id.tip_text)).setText(message);
        ((CheckBox) layout.findViewById(R.id.not_remind)).setOnCheckedChangeListener(changeListener);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.permission_Dialog_theme).setPositiveButton(R.string.btn_ok, listener).setNegativeButton(R.string.btn_cancel, listener).setCancelable(false).setView(layout).create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();

        // The width is changed after show() so the new attributes apply to the shown window. For
        // example, a 1080 px wide display gives (int)(1080 * 0.95f) = 1026 px.
        if (APP.useWideDialog()) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if (params != null) {
                params.width = (int) (APP.getDisplayMetrics(context).widthPixels * 0.95f);
                dialog.getWindow().setAttributes(params);
            }
        }
    }

    public static void showAllowDialogRes(Context context, @StringRes int resId, PermissionCallback callback) {
        showAllowDialog(context, APP.getString(resId), callback);
    }

    /**
     * A null callback is allowed; both buttons then just close the dialog. Allow maps to onAllow
     * and Deny maps to cancel.
     */
    public static void showAllowDialog(Context context, String message, @Nullable final PermissionCallback callback) {
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme).setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(@NonNull DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onAllow();
                }
            }
        }).setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(@NonNull DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.cancel();
                }
            }
        }).setCancelable(false).setMessage(message).show();
    }

    public static void showDeniedNeverAskDialog(final Activity activity) {
        showMessageDialog(activity, APP.getString(R.string.sp_denied_never_ask_tip), (dialog, which) -> {
            // -1 is the positive button: open the app's system settings page
            if (which == -1) {
                // Opens the system app-details screen for this package, where the user can grant a
                // permission that can no longer be requested in-app. The activity result comes
                // back under request code 4101.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", APP.getAppContext().getPackageName(), null));
                startActivityForResultSafely(activity, intent, 4101);
            }
        });
    }

    // Logged wrapper around Activity.startActivityForResult that ignores a null intent
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // Logged on every call, including calls that return early for a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
