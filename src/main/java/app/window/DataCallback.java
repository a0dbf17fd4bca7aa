package app.window;

/**
 * Receives only non-empty strings from WindowManager2.sendData.
 */
public interface DataCallback {
    void onData(String data);
}
