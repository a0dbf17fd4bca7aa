/*
 * Stand-in for the LINE SDK's auth manager (see LineSdkContextManager): LINE's sign-in service can't
 * be reached, so every login ends FAILED, told on the main thread.
 */
package jp.line.android.sdk.login;

import android.app.Activity;

public class LineAuthManager {

    public LineLoginFuture login(Activity activity) {
        return new LineLoginFuture(LineLoginFuture.ProgressOfLogin.FAILED);
    }

    public void logout() {
    }
}
