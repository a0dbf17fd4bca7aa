/*
 * Decides when a horizontal drag should take over a touch gesture. onInterceptTouchEvent watches
 * events on their way to children and claims the stream once horizontal travel passes the slop and
 * clearly exceeds vertical travel. onTouchEvent handles events the view receives itself and claims
 * the drag on the down. Both paths share the motion coordinates, the active pointer id, the drag
 * flags and the scroll state, and both release them on up or cancel. The scroller uses an ease-out
 * interpolator and is only advanced or aborted here, which lets a new touch catch a running
 * animation.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import app.touch.MotionEventCompat;
import app.touch.ViewConfigHelper;

public class ZYHPager extends ViewGroup {
    /**
     * Distance in dp, converted to pageDistancePx during init; with density 2.0 it gives 600 px.
     */
    public static final int DEFAULT_DISTANCE_DP = 300;
    public Scroller scroller;

    public static final boolean ALLOW_SCROLL_OVERRIDE = false;

    /**
     * setScrollState is only called with DRAGGING in this view; SETTLING is checked on a down so
     * the user can catch the animation.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public int scrollState = SCROLL_STATE_IDLE;

    public int touchSlop;
    public int maximumFlingVelocity;
    public VelocityTracker velocityTracker;

    /**
     * Pointer id rather than index: ids stay stable while indices shift as pointers come and go.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public static final int INVALID_POINTER_ID = -1;

    public int pageDistancePx;
    /**
     * Down position; the lastMotion fields hold the reference point that slop and drag deltas are
     * measured from.
     */
    public float initialMotionX;
    public float initialMotionY;
    public float lastMotionX;
    public float lastMotionY;
    public boolean scrollingCacheEnabled;
    /**
     * isBeingDragged means this view owns the gesture. isUnableToDrag means vertical travel
     * already won, so later moves are not intercepted until the next down.
     */
    public boolean isBeingDragged;
    public boolean isUnableToDrag;

    /**
     * Quintic ease-out (t-1)^5+1 maps 0 to 0, 1 to 1, and 0.5 to 1 - 0.03125 = 0.96875, so the
     * scroll covers most of its distance early and slows to a stop.
     */
    public static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public ZYHPager(Context context) {
        super(context);
        initView();

    }


    public ZYHPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from both constructors. The pager takes focus only when no descendant wants it, and
     * the configuration values are turned into pixels for this display.
     */
    private void initView() {
        setWillNotDraw(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        final Context context = getContext();
        scroller = new Scroller(context, sInterpolator);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfigHelper.getPagingSlop(configuration);
        pageDistancePx = (int)(DEFAULT_DISTANCE_DP * density);

        // Upper bound passed to computeCurrentVelocity, so a measured fling speed is capped.
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

    }

    private void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }

        scrollState = newState;

    }

    private void setScrollingCacheEnabled(boolean enabled) {
        if (scrollingCacheEnabled != enabled) {
            scrollingCacheEnabled = enabled;
        }
    }


    /**
     * Runs on ACTION_POINTER_UP. If the lifted pointer was the active one, tracking moves to index
     * 1 when index 0 lifted, otherwise to index 0. lastMotionX is rebased to that pointer so the
     * next delta does not jump, and velocity samples from the old finger are cleared.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            // TODO: Make this decision more intelligent.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionX = MotionEventCompat.getX(ev, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking drops the pointer index bits, so secondary-pointer actions compare equal to
        // ACTION_POINTER_UP.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        // The gesture is over: both flags and the tracker are dropped, and the up or cancel is
        // left to the child.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Release the drag.
            isBeingDragged = false;
            isUnableToDrag = false;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            return false;
        }

        // Fast path once this gesture has a decision: keep stealing while dragging, keep passing
        // events through after vertical movement won. A down always falls through so it can reset.
        if (action != MotionEvent.ACTION_DOWN) {
            if (isBeingDragged) {
                return true;
            } else if (isUnableToDrag) {
                return false;
            }
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                /*
                * isBeingDragged == false, otherwise the shortcut would have caught it. Check
                * whether the user has moved far enough from his original down touch.
                */

                final int activePointerId = this.activePointerId;
                // No down has set a pointer yet, so there is nothing to measure.
                if (activePointerId == INVALID_POINTER_ID) {
                    break;
                }

                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                // y takes the X coordinate and x takes the Y, so yDiff is horizontal travel from
                // lastMotionX and xDiff is vertical travel from the down position.
                final float y = MotionEventCompat.getX(ev, pointerIndex);
                final float dy = y - lastMotionX;
                final float yDiff = Math.abs(dy);
                final float x = MotionEventCompat.getY(ev, pointerIndex);
                final float xDiff = Math.abs(x - initialMotionY);

                // A drag starts when horizontal travel beats the slop and half of it still beats
                // vertical travel. With slop 8, moving 30 right and 14 down drags (15 > 14).
                // Moving 30 right and 20 down does not, and since 20 > 8 the gesture is given up
                // for good.
                if (yDiff > touchSlop && yDiff * 0.5f > xDiff) {
                    isBeingDragged = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    // Rebase to the slop edge in the drag direction, so later deltas count only
                    // travel past the slop: a down at 100 with slop 8 and the finger at 130 gives
                    // lastMotionX 108.
                    lastMotionX = dy > 0 ? initialMotionX + touchSlop :
                            initialMotionX - touchSlop;
                    lastMotionY = x;
                    setScrollingCacheEnabled(true);
                } else if (xDiff > touchSlop) {
                    // The finger has moved far enough vertically:
                    // give up dragging horizontally.
                    isUnableToDrag = true;
                }
                if (isBeingDragged){

                }

                break;
            }

            case MotionEvent.ACTION_DOWN: {
                /*
                * Remember location of down touch. ACTION_DOWN always refers to
                * pointer index 0.
                */
                lastMotionX = initialMotionX = ev.getX();
                lastMotionY = initialMotionY = ev.getY();
                // Remembering the id lets later moves find this pointer again through
                // findPointerIndex.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isUnableToDrag = false;

                // Advances the scroller to the current time before the settling check.
                scroller.computeScrollOffset();
                if (scrollState == SCROLL_STATE_SETTLING) {
                    // Let the user 'catch' the pager as it animates.
                    scroller.abortAnimation();
                    isBeingDragged = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else {
                    isBeingDragged = false;
                }

                break;
            }

            // A non-final pointer lifted; switch tracking if it was the active one.
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }

        // Returning true makes the framework send the rest of the gesture to onTouchEvent instead
        // of the child.
        return isBeingDragged;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * Every action is also passed to ViewGroup's default handling; the event is always consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The action is not masked, so only the single-pointer down, move, up and cancel values
        // match; secondary-pointer actions skip the switch.
        final int action = ev.getAction();
        switch (action) {
            // Reaching here on a down means no child took it, so the pager claims the drag at once
            // without a slop check.
            case MotionEvent.ACTION_DOWN: {
                // Stop any running fling.
                scroller.abortAnimation();

                // Remember where the motion event started
                isBeingDragged = true;
                setScrollState(SCROLL_STATE_DRAGGING);

                lastMotionX = initialMotionX = ev.getX();
                lastMotionY = initialMotionY = ev.getY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Fallback slop test measured from lastMotionX and lastMotionY. It needs only
                // horizontal travel greater than vertical, not the two-to-one ratio used when
                // intercepting.
                if (!isBeingDragged) {

                    final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    final float xDiff = Math.abs(x - lastMotionX);
                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    final float yDiff = Math.abs(y - lastMotionY);
                    if (xDiff > touchSlop && xDiff > yDiff) {
                        isBeingDragged = true;
                        // Same slop-edge rebase as in interception.
                        lastMotionX = x - initialMotionX > 0 ? initialMotionX +
                                touchSlop : initialMotionX - touchSlop;
                        lastMotionY = y;
                        setScrollState(SCROLL_STATE_DRAGGING);
                        setScrollingCacheEnabled(true);                    }
                }
                // Not else! Note that isBeingDragged can be set above.
                if (isBeingDragged) {
                    final int activePointerIndex = MotionEventCompat.findPointerIndex(ev,
                            activePointerId);
                    final float x = MotionEventCompat.getX(ev, activePointerIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                resetTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    // Units of 1000 give pixels per second, capped at maximumFlingVelocity. This
                    // runs before resetTouch recycles the tracker.
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                }
                resetTouch();

                break;
        }
        super.onTouchEvent(ev);
        return true;
    }

    /**
     * Shared end-of-gesture cleanup. Recycling returns the tracker to the platform pool, and
     * nulling it makes the later null checks skip it.
     */
    private void resetTouch() {
        isBeingDragged = false;
        isUnableToDrag = false;

        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

}
