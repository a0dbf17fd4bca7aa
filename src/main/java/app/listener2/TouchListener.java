/*
 * Forwards a MotionEvent with an int type. TYPE_A and TYPE_B are declared here.
 */
package app.listener2;

import android.view.MotionEvent;

/**
 * 触摸监听器
 */
public interface TouchListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    void onTouch(int type, MotionEvent event);
}
