package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * Behaviour ids recorded with user actions.
 */
public class BID {
    /** Why reading aloud stopped: not recorded, an engine error, a dialog, the timer, the status bar, lost audio focus. */
    public enum TTSStopReason {
        notRecord, error, dlg, timeout, statusbar, audioFoucs
    }
}
