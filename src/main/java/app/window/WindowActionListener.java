package app.window;

/**
 * Receives only ACTION_ONE or ACTION_TWO from WindowManager.dispatchAction.
 */
public interface WindowActionListener {
    void onAction(String data,int type);
    int ACTION_ONE = 1;
    int ACTION_TWO = 2;
}
