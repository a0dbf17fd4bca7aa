/*
 * A single callback that receives the pressed View, usable as a lambda.
 */
package app.listener2;

import android.view.View;

/**
 * 视图按下监听器
 */
public interface ViewPressListener {
    void onViewPressed(View v);
}
