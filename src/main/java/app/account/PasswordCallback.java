/*
 * Callback with a start notice and a result carrying a success flag plus error code.
 */
package app.account;

public interface PasswordCallback {
    void onResult(boolean succ, int errcode);
    void onStart();
}
