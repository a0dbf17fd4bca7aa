package app.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.PopupWindow;

import androidx.core.app.NotificationManagerCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;

import popup.PopupManager;

/**
 * The system switch for the app's notifications: whether it is on, and the system screen that turns it on.
 * Also the switch that keeps the server popups (PopupManager) off, and the request for a tab's popup.
 */
public final class ConfigSwitch {
    public static final ConfigSwitch INSTANCE = new ConfigSwitch();

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(APP.getAppContext()).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** On, the pages ask for no server popups. */
    public boolean popupDisabled = false;

    public boolean isPopupDisabled() {
        return popupDisabled;
    }

    /** The popup-off switch is on (the same switch as isPopupDisabled). */
    public boolean isEnabled() {
        return popupDisabled;
    }

    /**
     * Asks the server for the popup of a tab position (PopupManager.observePopup): through the home
     * screen's popup manager, or a new one on any other activity.
     */
    public void showPopup(Activity activity, int position, PopupWindow.OnDismissListener listener) {
        PopupManager manager = activity instanceof HomeActivity
                ? ((HomeActivity) activity).getPopupManager() : new PopupManager(activity);
        manager.observePopup(position, listener);
    }
}
