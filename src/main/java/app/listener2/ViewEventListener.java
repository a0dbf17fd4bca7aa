/*
 * A single callback that receives the View the event happened on.
 */
package app.listener2;

import android.view.View;

/**
 * 视图事件监听器
 */
public interface ViewEventListener {
    void onViewEvent(View v);
}
