package app.window;

/**
 * Receives only non-empty commands from WindowManager2.sendCommand.
 */
public interface CommandCallback {
    void onCommand(String command);
}
