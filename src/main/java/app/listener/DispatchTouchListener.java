package app.listener;

import android.view.MotionEvent;

/**
 * Sees every touch event a layout dispatches, before its children do.
 */
public interface DispatchTouchListener {
    void onDispatchTouch(MotionEvent ev);
}
