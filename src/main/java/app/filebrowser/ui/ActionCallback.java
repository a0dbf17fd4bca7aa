/*
 * Single-method callback with no arguments or result, for signalling completion.
 */
package app.filebrowser.ui;

public interface ActionCallback {
    void onFinished();
}
