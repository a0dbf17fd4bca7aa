/*
 * Callback for a dialog's cancellation, receiving the associated tag object.
 */
package app.dialog2;

/**
 * dialog 关闭回调
 */
public interface DialogCancelListener {

    void onCancelled(Object tag);
}
