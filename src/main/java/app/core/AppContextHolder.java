/*
 * Exposes a public static Context field and a getter that returns it as is.
 */
package app.core;

import android.content.Context;

public class AppContextHolder {

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }
}
