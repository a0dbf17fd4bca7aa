package app.touch;

import android.view.MotionEvent;

/**
 * Thin pass-throughs to the multi-pointer MotionEvent methods, used by the API 5 strategy in
 * MotionEventCompat.
 */
public class PointerHelper {
    public static int getPointerId(MotionEvent event, int index) {
        return event.getPointerId(index);
    }

    public static float getX(MotionEvent event, int index) {
        return event.getX(index);
    }

    public static float getY(MotionEvent event, int index) {
        return event.getY(index);
    }

    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return event.findPointerIndex(pointerId);
    }

    public static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }
}
