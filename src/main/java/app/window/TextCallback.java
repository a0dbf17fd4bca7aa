package app.window;

/**
 * Receives only non-empty text from WindowManager2.sendText.
 */
public interface TextCallback {
    void onText(String data);
}
