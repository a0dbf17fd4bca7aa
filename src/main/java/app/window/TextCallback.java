package app.window;

/**
 * Receives only non-empty text from WindowManager.sendText.
 */
public interface TextCallback {
    void onText(String data);
}
