/*
 * Callback with three load stages: start, in progress and end.
 */
package app.popup;

public interface LoadListener {
    void onLoadStart();
    void onLoading();
    void onLoadEnd();
}
