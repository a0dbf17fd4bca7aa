/*
 * Passes a MotionEvent with an int type, a float extra and a long timestamp.
 */
package app.listener2;

import android.view.MotionEvent;

/**
 * 动作监听器
 */
public interface MotionListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    void onMotion(int type, MotionEvent event, float extra, long timestamp);
}
