package app.kit;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.torbedor.iReader.app.APP;

/** The system switch for the app's notifications: whether it is on, and the system screen that turns it on. */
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
}
