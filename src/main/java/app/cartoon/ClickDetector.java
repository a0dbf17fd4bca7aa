/*
 * Turns raw touch events on the reader into single taps and double taps. A single tap is sent as a
 * delayed app message naming the screen zone tapped; a double tap goes to an IntPairListener. The
 * constructor and updateBounds set a central tap rectangle from the display size, and onTouchEvent
 * keeps tap count, timing and distance moved across calls, calling dispatchZone on a lone quick
 * release. Each touch down first asks APP to remove message 910021 through postTouchDown, the same
 * id dispatchZone posts after CLICK_DELAY.
 */
package app.cartoon;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;

import app.listener3.IntPairListener;

public class ClickDetector {
    public static final long CLICK_DELAY = 150L;
    /**
     * Summed distance moved since the last down, compared with touchSlop to tell a tap from a
     * drag.
     */
    public float moveDistance = 0.0F;
    public int touchSlop;
    public long longPressTimeout;
    public long lastTapTime;
    public long firstTapTime;

    /**
     * Number of downs in the current tap sequence; an even count after a down marks the second tap
     * of a pair.
     */
    public int tapCount;
    public int tapSlop;
    public long doubleTapTimeout;
    public int firstTapX;
    public int firstTapY;
    public int screenWidth;
    public int screenHeight;
    public boolean tracking;
    public Rect tapArea;
    public int downX;
    public int downY;

    public ClickDetector(int touchSlop, long doubleTapTimeout, int tapSlop) {
        this.touchSlop = touchSlop;
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        tapArea = new Rect();
        updateBounds();
        this.doubleTapTimeout = doubleTapTimeout;
        this.tapSlop = tapSlop;
    }


    public void updateBounds() {
        this.screenWidth = DeviceInfor.DisplayWidth(APP.getAppContext());
        this.screenHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        // Outside portrait mode, the longer side is taken as the width even if the display reports
        // it the other way round.
        if (!CartoonHelper.isPortraitMode(0) && this.screenWidth < this.screenHeight) {
            int tempScreenW = this.screenWidth;
            this.screenWidth = this.screenHeight;
            this.screenHeight = tempScreenW;
        }

        // Portrait: the centre area is the middle third across and the middle half down, e.g.
        // 1080x1920 gives left 360, right 720, top 480, bottom 1440. Landscape: the middle half
        // across and from one third down to the bottom, e.g. 1920x1080 gives 480, 1440, 360, 1080.
        if (this.screenWidth < this.screenHeight) {
            this.tapArea.left = this.screenWidth / 3;
            this.tapArea.right = this.screenWidth - this.screenWidth / 3;
            this.tapArea.top = this.screenHeight / 4;
            this.tapArea.bottom = this.screenHeight - this.screenHeight / 4;
        } else {
            this.tapArea.left = this.screenWidth / 4;
            this.tapArea.right = this.screenWidth - this.screenWidth / 4;
            this.tapArea.top = this.screenHeight / 3;
            this.tapArea.bottom = this.screenHeight;
        }

    }

    public void postTouchDown() {
        APP.removeMessage(910021);
    }

    public IntPairListener listener;

    public void setListener(IntPairListener listener) {
        this.listener = listener;
    }


    public boolean onTouchEvent(MotionEvent motionEvent) {

        boolean consumed = false;
        // The masked action codes are down (0), up (1), move (2), cancel (3) and second pointer
        // down (5).
        switch (motionEvent.getAction() & 255) {
            case 0:
                this.postTouchDown();
                this.downX = (int) motionEvent.getRawX();
                this.downY = (int) motionEvent.getRawY();
                this.tracking = true;
                long now = SystemClock.uptimeMillis();
                // A down soon after the previous one, with little movement in between, continues
                // the sequence; otherwise it starts a new one with count 1.
                if (now - this.lastTapTime <= this.doubleTapTimeout && (double) this.moveDistance <= (double) this.touchSlop) {
                    // A count of 0 or 2 before incrementing means this down opens a new pair, so
                    // its time and position become the first tap.
                    if (this.tapCount % 2 == 0) {
                        this.firstTapTime = now;
                        this.firstTapX = this.downX;
                        this.firstTapY = this.downY;
                    }

                    ++this.tapCount;
                    consumed = true;
                } else {
                    this.firstTapTime = now;
                    this.tapCount = 1;
                    this.firstTapX = this.downX;
                    this.firstTapY = this.downY;
                }

                this.moveDistance = 0.0F;
                this.lastTapTime = now;
                break;
            case 1:
                if (this.tracking) {
                    int upX = (int) motionEvent.getRawX();
                    int upY = (int) motionEvent.getRawY();
                    if ((double) this.moveDistance > (double) this.touchSlop) {
                        this.tracking = false;
                    }
                    // Only a single-tap sequence released before the long-press timeout, without
                    // moving past touchSlop, gives a zone.
                    if (this.tracking && SystemClock.uptimeMillis() - this.lastTapTime < this.longPressTimeout && this.tapCount == 1) {
                        this.dispatchZone(upX, upY);
                    }
                }

                // A double tap needs an even count, a release within doubleTapTimeout of the first
                // tap, and a release point within tapSlop of the first tap on both axes; the
                // listener gets the view-local coordinates.
                if (SystemClock.uptimeMillis() - this.firstTapTime < this.doubleTapTimeout && this.tapCount % 2 == 0) {
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    if (Math.abs(this.firstTapX - (int) motionEvent.getRawX()) < this.tapSlop && Math.abs(this.firstTapY - (int) motionEvent.getRawY()) < this.tapSlop && this.listener != null) {
                        this.listener.onRangeChanged(x, y);
                    }
                }
                break;
            case 2:
                float dx = motionEvent.getRawX() - (float) this.downX;
                float dy = motionEvent.getRawY() - (float) this.downY;

                // Each move adds the straight-line distance from the down point, not from the last
                // move: moves to offsets (3,4) then (6,8) sum to 5 + 10 = 15.
                this.moveDistance = (float) ((double) this.moveDistance + Math.hypot(dx, dy));
                break;
            case 3:
                this.tracking = false;
                break;
            // A second finger ends tracking, so no single-tap zone is sent for this gesture.
            case 5:
                this.tracking = false;
        }

        return consumed;
    }

    public void cancel() {
        this.tracking = false;
    }

    // Posts the zone of a single tap (centre area or one of the sides) after a short delay.
    private void dispatchZone(int downRawX, int downRawY) {
        int zone;

        // In portrait, taps left of the area or above it give 910022, taps right of it or below it
        // give 910024, and taps inside give 910023. In landscape, only the vertical position of a
        // tap outside the area matters.
        if (this.screenWidth < this.screenHeight) {

            if (!this.tapArea.contains(downRawX, downRawY)) {
                if (downRawX < this.tapArea.left) {
                    zone = 910022;
                } else if (downRawX >= this.tapArea.right) {
                    zone = 910024;
                } else if (downRawY < this.tapArea.top) {
                    zone = 910022;
                } else {
                    zone = 910024;
                }
            } else {
                zone = 910023;
            }
        } else if (!this.tapArea.contains(downRawX, downRawY)) {
            if (downRawY < this.tapArea.top) {
                zone = 910022;
            } else {
                zone = 910024;
            }
        } else {
            zone = 910023;
        }


        APP.sendMessageDelay(910021, zone, CLICK_DELAY);
    }
}
