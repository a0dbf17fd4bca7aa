package com.torbedor.iReader.ui.extension.dialog;

/**
 * Answer of an alert dialog: which button, the value it carries (a Boolean for confirm dialogs),
 * the tag set with the dialog, and the event id.
 */
public interface ListenerDialogEvent {
    void onEvent(int which, Object value, Object tag, int id);
}
