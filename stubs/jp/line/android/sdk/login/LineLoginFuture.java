/* Stand-in for the LINE SDK's login future (see LineSdkContextManager). */
package jp.line.android.sdk.login;

import android.os.Handler;
import android.os.Looper;

public class LineLoginFuture {

    public enum ProgressOfLogin { STARTED, SUCCESS, FAILED, CANCELED }

    /** The token a successful login gives: the user's mid, the access token and its expiry. */
    public static class AccessToken {
        public String mid;
        public String accessToken;
        public long expire;
    }

    private final ProgressOfLogin progress;

    LineLoginFuture(ProgressOfLogin progress) {
        this.progress = progress;
    }

    public ProgressOfLogin getProgress() {
        return progress;
    }

    public AccessToken getAccessToken() {
        return null;
    }

    public void addFutureListener(LineLoginFutureListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.loginComplete(this));
    }
}
