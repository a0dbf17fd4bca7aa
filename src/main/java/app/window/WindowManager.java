/*
 * Singleton hub that forwards strings to one registered listener per channel (action, data,
 * command, text) and tracks open CommonWindows by id. Each setter replaces the previous listener.
 * Each send method drops the call when no listener is set or the string is empty. A window is
 * shown when its id is first added and dismissed when that id is removed.
 */
package app.window;

import android.text.TextUtils;

import com.torbedor.iReader.bookCityWindow.CommonWindow;

import java.util.LinkedHashMap;

public class WindowManager {
    public WindowActionListener actionListener;
    public DataCallback dataCallback;
    public CommandCallback commandCallback;
    public TextCallback textCallback;

    public static volatile WindowManager instance;

    public static WindowManager getInstance() {
        if (instance == null) {
            synchronized (WindowManager.class) {
                if (instance == null) {
                    instance = new WindowManager();
                }
            }
        }
        return instance;
    }

    public void setActionListener(WindowActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Any type other than ACTION_ONE or ACTION_TWO is ignored; the listener receives the same type
     * back as its second argument.
     */
    public void dispatchAction(int typeOne, String parma) {
        if (actionListener == null || TextUtils.isEmpty(parma)) {
            return;
        }
        if (typeOne == WindowActionListener.ACTION_ONE) {
            actionListener.onAction(parma, WindowActionListener.ACTION_ONE);
        } else if (typeOne == WindowActionListener.ACTION_TWO) {
            actionListener.onAction(parma, WindowActionListener.ACTION_TWO);
        }
    }

    /**
     * Insertion-ordered, so iteration follows the order in which windows were added.
     */
    public LinkedHashMap<Integer, CommonWindow> windows = new LinkedHashMap<>();

    public boolean isEmpty() {
        return windows.size() == 0;
    }

    /**
     * A repeated id is ignored: the new window is neither stored nor shown, and the existing one
     * stays.
     */
    public void addWindow(int id, CommonWindow window) {
        if (windows.containsKey(id)) {
            return;
        }
        windows.put(id, window);
        window.show();
    }

    /**
     * Only the id is checked; the window passed in is the one dismissed, whichever window the map
     * held.
     */
    public void removeWindow(int id, CommonWindow window) {
        if (!windows.containsKey(id)) {
            return;
        }
        windows.remove(id);
        window.dismiss();
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void sendData(String data) {
        if (dataCallback == null || TextUtils.isEmpty(data)) {
            return;
        }
        dataCallback.onData(data);
    }

    public void setCommandCallback(CommandCallback commandCallback) {
        this.commandCallback = commandCallback;
    }

    public void sendCommand(String command) {
        if (commandCallback == null || TextUtils.isEmpty(command)) {
            return;
        }
        commandCallback.onCommand(command);
    }

    public void setTextCallback(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    public void sendText(String data) {
        if (textCallback == null || TextUtils.isEmpty(data)) {
            return;
        }
        textCallback.onText(data);
    }

    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
}
