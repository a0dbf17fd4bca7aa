/*
 * Callback that is told when loading fails and when a retry is requested.
 */
package app.store.callback;

public interface StateListener {
    
    void onLoadFailed();
    
    void onRetry();
}
