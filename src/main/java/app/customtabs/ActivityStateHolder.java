package app.customtabs;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Finds the browser that provides the Custom Tabs service (the default browser first), or null.
 */
public class ActivityStateHolder {

    public static String resolvePackage(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
