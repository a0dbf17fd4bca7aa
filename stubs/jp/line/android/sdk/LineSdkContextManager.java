/*
 * Stand-in for the LINE SDK (jp.line.android.sdk, v3; not served by Maven Central, and LINE's sign-in
 * service can't be had here): the context whose auth manager refuses every login.
 */
package jp.line.android.sdk;

import jp.line.android.sdk.login.LineAuthManager;

public class LineSdkContextManager {
    private static final LineSdkContextManager context = new LineSdkContextManager();
    private final LineAuthManager authManager = new LineAuthManager();

    public static LineSdkContextManager getSdkContext() {
        return context;
    }

    public LineAuthManager getAuthManager() {
        return authManager;
    }
}
