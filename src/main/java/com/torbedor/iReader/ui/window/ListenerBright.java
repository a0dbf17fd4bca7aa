package com.torbedor.iReader.ui.window;

/**
 * Told of the reader's brightness choices: a new brightness level, following the system's
 * brightness, and the night theme switched on or off.
 */
public interface ListenerBright {
    void onChangeBright(float bright);

    /** Slider levels come as whole numbers. */
    default void onChangeBright(int bright) {
        onChangeBright((float) bright);
    }

    void onSwitchSys(boolean isUse);

    void onSwitchNight(boolean isUse);
}
