package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

/**
 * Called when a button of a dialog or a button group is chosen: the view, its label, its index or
 * value, and the data the caller tied to it.
 */
public interface Listener_CompoundChange {
    void onCompoundChangeListener(View v, CharSequence text, int data, Object obj);
}
