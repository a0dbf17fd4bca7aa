/*
 * Callback with no arguments, invoked when the user confirms.
 */
package account;

public interface VoidCallback {
    /**
     * 回调
     */
    void onConfirm();
}
