/*
 * Callback contract reporting completion with a result flag and code, or cancellation.
 */
package app.account;

public interface LoginCallback {
    public void onComplete(boolean result, int code);

    public void onCancel();
}
