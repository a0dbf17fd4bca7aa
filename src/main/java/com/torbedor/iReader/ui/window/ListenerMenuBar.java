package com.torbedor.iReader.ui.window;

/**
 * Told which item of a menu bar was pressed: the window's key, the item id and where it was.
 */
public interface ListenerMenuBar {
    void onMenuBar(int windowKey, int item, int x, int y);
}
