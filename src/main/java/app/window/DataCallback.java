package app.window;

/**
 * Receives only non-empty strings from WindowManager.sendData.
 */
public interface DataCallback {
    void onData(String data);
}
