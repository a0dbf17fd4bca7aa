/*
 * Reads touch data from a MotionEvent through a strategy picked once at class load from SDK_INT.
 * From API 5 the strategy forwards to PointerHelper's multi-pointer MotionEvent calls; below it,
 * only pointer index 0 and id 0 exist. getActionMasked and getActionIndex decode the action bits
 * themselves and never use the strategy. impl is public and not final, so replacing it changes
 * every later static call.
 */
package app.touch;

import android.os.Build;
import android.view.MotionEvent;

public class MotionEventCompat {
    public static final int ACTION_BUTTON_PRESS = 11;
    public static final int ACTION_HOVER_EXIT = 10;
    public static final int ACTION_HOVER_MOVE = 7;
    /**
     * ACTION_MASK (0xff) and ACTION_POINTER_INDEX_MASK (0xff00) equal the literals the decoding
     * methods use.
     */
    public static final int ACTION_MASK = 255;
    public static final int ACTION_POINTER_DOWN = 5;
    public static final int ACTION_POINTER_ID_SHIFT = 8;
    public static final int ACTION_POINTER_INDEX_MASK = 65280;
    public static final int ACTION_POINTER_INDEX_SHIFT = 8;
    public static final int ACTION_POINTER_UP = 6;
    public static MotionEventCompatStrategy impl;
    
    static {
        if (Build.VERSION.SDK_INT >= 5) {
            impl = new MotionEventApi5();
        } else {
            impl = new MotionEventLegacy();
        }
    }
    
    /**
     * Keeps the low byte, e.g. action 0x0105 gives 5, ACTION_POINTER_DOWN.
     */
    public static int getActionMasked(MotionEvent event) {
        return event.getAction() & 0xff;
    }
    
    public static float getX(MotionEvent event, int pointerIndex) {
        return impl.getX(event, pointerIndex);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return impl.getY(event, pointerIndex);
    }
    
    public static int getActionIndex(MotionEvent event) {
        // Takes bits 8 to 15, e.g. action 0x0105 gives pointer index 1.
        return (event.getAction() & 0xff00) >> 8;
    }
    
    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return impl.getPointerId(event, pointerIndex);
    }
    
    /**
     * Returns the strategy's getActionIndex, which in both strategies is a pointer count:
     * getPointerCount() from API 5, otherwise 1.
     */
    public static int getPointerIdCount(MotionEvent event) {
        return impl.getActionIndex(event);
    }
    
    /**
     * Goes through getYPointer, which maps a pointer id to its index, or to -1 when the event has
     * no such id.
     */
    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return impl.getYPointer(event, pointerId);
    }
    
    public static interface MotionEventCompatStrategy {
        int getActionIndex(MotionEvent motionEvent);

        float getX(MotionEvent motionEvent, int i);
        
        float getY(MotionEvent motionEvent, int i);
        
        int getYPointer(MotionEvent motionEvent, int i);

        int getPointerId(MotionEvent motionEvent, int i);
    }
    
    public static class MotionEventApi5 implements MotionEventCompatStrategy {
        public MotionEventApi5() {
        }
        
        @Override
        public int getActionIndex(MotionEvent event) {
            return PointerHelper.getPointerCount(event);
        }
        
        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            return PointerHelper.getX(event, pointerIndex);
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            return PointerHelper.getY(event, pointerIndex);
        }
        
        @Override
        public int getYPointer(MotionEvent event, int pointerId) {
            return PointerHelper.findPointerIndex(event, pointerId);
        }

        @Override
        public int getPointerId(MotionEvent event, int index) {
            return PointerHelper.getPointerId(event, index);
        }
    }
    
    public static class MotionEventLegacy implements MotionEventCompatStrategy {
        public MotionEventLegacy() {
        }
        
        @Override
        public int getActionIndex(MotionEvent event) {
            return 1;
        }
        
        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            if (pointerIndex == 0) {
                return event.getX();
            }
            // Any index other than 0 throws, since this path reads only the single-pointer getX.
            throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
        }
        
        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            if (pointerIndex == 0) {
                return event.getY();
            }
            throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
        }
        
        @Override
        public int getYPointer(MotionEvent event, int pointerId) {
            // Only id 0 exists here, at index 0; -1 for any other id matches
            // MotionEvent.findPointerIndex's not-found value.
            if (pointerId == 0) {
                return 0;
            }
            return -1;
        }

        @Override
        public int getPointerId(MotionEvent event, int index) {
            if (index == 0) {
                return 0;
            }
            throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
        }
    }
}
