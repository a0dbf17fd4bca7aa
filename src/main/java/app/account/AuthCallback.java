/*
 * Callback receiving a success flag with an error code, and a completion notice.
 */
package app.account;

public interface AuthCallback {
    void onResult(boolean succ, int errcode);
    void onComplete();
}
