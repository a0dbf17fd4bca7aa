/*
 * Callback interface with start, success and failure hooks, none taking arguments.
 */
package app.download4;

public interface PackCallback {
    void onStart();

    void onSuccess();

    void onFail();
}
