package app.window;

/**
 * Receives only non-empty commands from WindowManager.sendCommand.
 */
public interface CommandCallback {
    void onCommand(String command);
}
