/*
 * Callbacks reporting a binding flow's start, its completion with a success flag and code, and its
 * cancellation.
 */
package app.account;

public interface BindingListener {

    public void onBundStart();

    public void onBundComplete(boolean isSuccess, int code);

    public void onBundCancel();
}
