/* Stand-in for the LINE SDK's login listener (see LineSdkContextManager). */
package jp.line.android.sdk.login;

public interface LineLoginFutureListener {
    void loginComplete(LineLoginFuture future);
}
