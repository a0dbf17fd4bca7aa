/*
 * Declares one callback that receives Android MotionEvent touch events for handling.
 */
package app.event;

import android.view.MotionEvent;

public interface TouchEventListener {
	public void onTouchEvent(MotionEvent event);
}
