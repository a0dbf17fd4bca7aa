/*
 * Reads pointer coordinates and the pointer count from a MotionEvent through reflection.
 * initMethods must succeed before the getters are used; until then, and on any invocation failure,
 * they return 0.
 */
package app.core;

import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MotionEventAccessor {
    /**
     * Null until initMethods resolves them; xMethod also serves as the "already done" marker.
     */
    public static Method xMethod = null;
    public static Method yMethod = null;
    public static Method pointerCountMethod = null;

    public static float getX(MotionEvent event, int index) {
        if (xMethod == null) {
            return 0;
        }
        try {
            // A failed call also returns 0, so callers cannot tell it apart from a real coordinate
            // of 0.
            return (float) xMethod.invoke(event, index);
        } catch (Exception e) {
        }
        return 0;
    }

    public static float getY(MotionEvent event, int index) {
        if (yMethod == null) {
            return 0;
        }
        try {
            return (float) yMethod.invoke(event, index);
        } catch (Exception e) {
        }
        return 0;
    }

    public static int getPointerCount(MotionEvent event) {
        if (pointerCountMethod == null) {
            return 0;
        }
        try {
            Integer result = (Integer) pointerCountMethod.invoke(event);
            return result;
        } catch (Exception e) {
        }
        return 0;
    }

    public static boolean initMethods() {
        if (xMethod != null) return true;

        // Both getX and getY are looked up with a single int pointer-index parameter.
        Class[] postType = new Class[] {int.class};
        try {
            Class<?> main = Class.forName("android.view.MotionEvent");
            xMethod = main.getMethod("getX",postType);
            yMethod = main.getMethod("getY",postType);
            pointerCountMethod = main.getMethod("getPointerCount");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }
}
