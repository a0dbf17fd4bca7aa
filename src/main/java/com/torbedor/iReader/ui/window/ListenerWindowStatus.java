package com.torbedor.iReader.ui.window;

/**
 * Told when a window (panel) opens and closes.
 */
public interface ListenerWindowStatus {
    void onOpened(int panelIndex);

    void onClosed(int panelIndex);
}
