/*
 * Paired callbacks for when something is shown and when it is dismissed.
 */
package app.window;

public interface ShowListener {
    void onShow();

    void onDismiss();
}
