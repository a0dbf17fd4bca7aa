/* Stand-in for the Facebook SDK's initialisation state, as this code names it (see CallbackManager). */
package facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppStartState {
    private static boolean initialized;
    private static String applicationId;

    /** Whether shielded crashes are reported: never here, no report leaves the app. */
    public static boolean isStartupDone;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                applicationId = info.metaData.getString("com.facebook.sdk.ApplicationId");
            }
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    /** The app's Facebook id from the manifest's com.facebook.sdk.ApplicationId, once initialised. */
    public static String getApplicationId() {
        return applicationId;
    }
}
