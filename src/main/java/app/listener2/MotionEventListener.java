/*
 * Forwards a MotionEvent tagged with an int type. TYPE_A and TYPE_B are declared here.
 */
package app.listener2;

import android.view.MotionEvent;

public interface MotionEventListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    void onMotionEvent(int type, MotionEvent event);
}
