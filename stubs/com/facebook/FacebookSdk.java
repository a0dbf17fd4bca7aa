/* Stand-in for the Facebook SDK's FacebookSdk, its initialisation state (see CallbackManager). */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class FacebookSdk {
    private static boolean initialized;
    private static String applicationId;

    /** Whether app events, among them shielded crashes, are reported: never here, no report leaves the app. */
    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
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
