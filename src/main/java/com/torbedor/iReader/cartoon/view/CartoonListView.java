/*
 * A vertical, zoomable list of adapter-supplied pages. Children are stacked top to bottom at the
 * view width times zoomScale, and each child's height comes from the aspect ratio of its
 * LayoutParams. Children that scroll out of the viewport are moved to a reuse cache and refilled
 * on demand. The content origin (contentTop, contentLeft) and headerOffset fix where the first
 * attached child sits, and moveContent, applyZoom and the layout pass all place child 0's top at
 * contentTop + headerOffset. Touch events drive dragging, pinch zoom and flings, while the inner
 * FlingScroller holds a zoom value animation, a scripted scroll and a velocity fling, which
 * dispatchDraw advances once per frame. Adapter changes arrive through AdapterDataObserver, which
 * clamps firstPosition, sets dataChanged and requests a layout so that onLayout rebuilds the
 * children.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.cartoon.ClickDetector;

import app.listener3.ActionListener;
import app.listener3.IntPairListener;

import app.util2.LayoutHelper;

public class CartoonListView extends AdapterView<Adapter> implements IntPairListener {
    /**
     * attachChildView splits this in half into top and bottom padding on every attached child, so
     * two neighbours show a gap of about this size; for example 9 gives 4 + 4 = 8 pixels.
     */
    public int dividerHeight;
    /**
     * Gets onComplete when content is pushed down past the first item and onRefresh when it is
     * pushed up past the last, both from a drag release in onTouchEvent and from
     * handleScrollDelta.
     */
    public ActionListener overScrollListener;
    public Adapter adapter;
    public AdapterDataObserver observer;
    /**
     * Set by AdapterDataObserver; the next onLayout drops every child, refills from firstPosition
     * and then clears this flag.
     */
    public boolean dataChanged;
    /**
     * Adapter positions of the first and last attached child; while nothing is attached,
     * lastPosition is held at firstPosition - 1 so the next fillDown starts exactly at
     * firstPosition.
     */
    public int firstPosition;
    public int lastPosition;
    /**
     * Horizontal content offset, kept within [getWidth() - getWidth() * zoomScale, 0] when zoomed
     * in, e.g. [-1080, 0] for width 1080 and zoom 2.
     */
    public int contentLeft;
    /**
     * Vertical content origin: where position firstPosition would start if headerOffset were 0;
     * child 0 is laid out at contentTop + headerOffset.
     */
    public int contentTop;
    /**
     * Running total of heights detached from the top (added in recycleOffscreenViews) minus
     * heights attached back above (subtracted in fillUp), starting from 0 at each reset and scaled
     * along with the zoom in applyZoom.
     */
    public int headerOffset;
    /**
     * Pointer position that drag offsets are measured from; handleMove moves it to the point where
     * the touch slop was crossed, so content does not jump by the slop distance.
     */
    public int downX;
    public int downY;
    public FlingScroller scroller;
    public VelocityTracker velocityTracker;
    /**
     * Holds one of the TOUCH_* values; MOVE events are routed by it, and moveContent and the
     * delayed pull-down in layoutAllChildren do nothing while it is TOUCH_ZOOMING.
     */
    public int touchState = TOUCH_IDLE;
    public Rect hitRect;
    public ClickDetector gestureHelper;
    /**
     * Starts at -1, which matches no state, so the first setScrollState call with a listener
     * present always reports.
     */
    public int scrollState = -1;
    public OnScrollListener scrollListener;
    public int itemCount;
    /**
     * Pinch state captured in beginScale: the zoom at pinch start, the midpoint of the two fingers
     * and their initial distance, read by handleScale and applyZoom.
     */
    public float startScale;
    public int focusY;
    public int focusX;
    public float initialSpan;
    /**
     * Content origin (child 0 top minus headerOffset) captured when a drag or animation starts;
     * moveContent adds its y argument to this, so callers pass offsets relative to it.
     */
    public int startTop;
    /**
     * Current zoom, where 1 means children as wide as the view; a pinch may take it down to 0.8 or
     * above 3 before clampScale animates it back.
     */
    public float zoomScale;
    /**
     * Horizontal counterpart of startTop: contentLeft at gesture start, to which moveContent adds
     * its x argument.
     */
    public int startOffsetX;
    /** Views we can re-use */
    public final ArrayList<View> recycledViews = new ArrayList<View>();
    /**
     * Platform touch slop in pixels: the distance a finger must move before a press becomes a
     * drag.
     */
    public int touchSlop;
    public static final float MAX_SCALE = 3.0f;
    public static final float MIN_SCALE = 1.0f;
    /**
     * Matches the floor handleScale applies while pinching; on release clampScale animates
     * anything below MIN_SCALE back to 1.
     */
    public static final float MIN_PINCH_SCALE = 0.8f;
    public static final float ZOOM_STEP = 1.5f;
    public static final int VELOCITY_UNITS = 1000;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    /**
     * A press stays TOUCH_PRESSED until the finger leaves the touch-slop square, then becomes
     * TOUCH_SCROLLING; a second finger switches it to TOUCH_ZOOMING.
     */
    public static final int TOUCH_IDLE = 0;
    public static final int TOUCH_PRESSED = 1;
    public static final int TOUCH_SCROLLING = 2;
    public static final int TOUCH_ZOOMING = 3;

    public CartoonListView(Context context) {
        super(context);
        initView(context);
    }

    public CartoonListView(Context context, AttributeSet set) {
        super(context, set);
        initView(context);
    }

    /**
     * Static accessors used by the inner observer, the scroller and the posted Runnable; each
     * setter returns the value it stores.
     */
    public static float getZoomScaleOf(CartoonListView view) {
        return view.zoomScale;
    }

    public static int getItemCountOf(CartoonListView view) {
        return view.itemCount;
    }

    public static Adapter getAdapterOf(CartoonListView view) {
        return view.adapter;
    }

    public static int getFirstPositionOf(CartoonListView view) {
        return view.firstPosition;
    }

    public static int getLastPositionOf(CartoonListView view) {
        return view.lastPosition;
    }

    public static void scrollContentBy(CartoonListView view, int x, int y) {
        view.moveContent(x, y);
    }

    public static int setFirstPositionOf(CartoonListView view, int firstPosition) {
        view.firstPosition = firstPosition;
        return firstPosition;
    }

    public static int setLastPositionOf(CartoonListView view, int lastPosition) {
        view.lastPosition = lastPosition;
        return lastPosition;
    }

    public static FlingScroller getScrollerOf(CartoonListView view) {
        return view.scroller;
    }

    public static int setItemCountOf(CartoonListView view, int itemCount) {
        view.itemCount = itemCount;
        return itemCount;
    }

    public static boolean setDataChangedOf(CartoonListView view, boolean dataChanged) {
        view.dataChanged = dataChanged;
        return dataChanged;
    }

    /**
     * Places the content at absolute origin (startOffsetX + x, startTop + y) after clamping,
     * shifts every child by the change, trims and refills the viewport, then reports scroll
     * position and state.
     */
    private void moveContent(int x, int y) {
        // Scroll limits are refreshed first so the y clamp below uses the currently attached first
        // and last items.
        updateScrollLimits();
        // Nothing moves during a pinch or while a zoom value animation runs, so zoom layout and
        // scrolling never fight over child positions.
        if(this.touchState != TOUCH_ZOOMING && this.scroller.isFinished()) {
            x = this.startOffsetX + x;
            // The lowest left edge is width minus the zoomed width: width 1000 at zoom 1.5 gives
            // minLeft 1500, so x is clamped to [-500, 0].
            int minLeft = (int)((float)this.getWidth() * this.zoomScale);
            x = x < -minLeft + this.getWidth()?-minLeft + this.getWidth():x;
            x = x > 0?0:x;
            y = this.startTop + y;
            y = (int)Math.min(this.scroller.maxPosition, Math.max((float)y, this.scroller.minPosition));
            // x and y are absolute here, so children are offset by the difference from the old
            // origin rather than by x or y directly.
            int yGap = y - this.contentTop;
            int xGap = x - this.contentLeft;
            this.contentTop = y;
            this.contentLeft = x;
            int childCount = this.getChildCount();

            int top;
            for(top = 0; top < childCount; ++top) {
                View topOffset = this.getChildAt(top);
                if(xGap != 0) {
                    topOffset.offsetLeftAndRight(xGap);
                }

                if(yGap != 0) {
                    topOffset.offsetTopAndBottom(yGap);
                }
            }

            // With no children the list is rebuilt downward from the origin; otherwise offset is
            // normally 0 because children were just shifted, and the recycle and fill steps only
            // trim and top up the viewport.
            top = this.contentTop;
            if(this.getChildCount() == 0) {
                this.fillDown(top, 0);
            } else {
                int topOffset1 = this.getChildAt(0).getTop() - this.headerOffset;
                int offset = this.contentTop - topOffset1;
                this.recycleOffscreenViews(offset);
                this.fillChildren(offset);
            }

            this.notifyScrollChanged();
            // Any move made while no finger is down comes from an animation and is reported as a
            // fling; a move made during a touch is reported as a touch scroll.
            switch(this.touchState) {
            case TOUCH_IDLE:
                this.setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                break;
            case TOUCH_PRESSED:
            case TOUCH_SCROLLING:
            case TOUCH_ZOOMING:
                this.setScrollState(OnScrollListener.SCROLL_STATE_TOUCH);
                break;
            default:
                break;
            }
            this.invalidate();
        }
    }

    /**
     * Views are reused in the order they were recycled, oldest first; null means the adapter must
     * create a new view.
     */
    private View getCachedView() {
        return this.recycledViews.size() != 0?this.recycledViews.remove(0):null;
    }

    /**
     * Starts an animated scroll of deltaY pixels over duration ms, shortened so the first item's
     * top stops at 0 and the last item's bottom stops at the view's bottom; if the list already
     * rests at that edge, the over-scroll listener is notified instead.
     */
    private void handleScrollDelta(int deltaY, int duration) {
        int firstPosition = this.firstPosition;
        int childCount = this.getChildCount();
        // One past the last attached position, so it equals itemCount exactly when the last item
        // is attached.
        int lastPosition = firstPosition + childCount;
        int tableTop = this.getHeight();
        // Runs only when there is something to move and the list is not already resting at the
        // edge it is being pushed toward: top at 0 with deltaY > 0, or bottom at the view's height
        // with deltaY < 0.
        if(deltaY != 0 && this.itemCount != 0 && childCount != 0 && (firstPosition != 0 || this.getChildAt(0).getTop() != 0 || deltaY <= 0) && (lastPosition != this.itemCount || this.getChildAt(childCount - 1).getBottom() != tableTop || deltaY >= 0)) {
            // The scripted scroll starts from the current origin; dispatchDraw then passes its
            // cumulative lastDelta to moveContent, which adds it to startTop.
            FlingScroller.setCurrentPosition(this.scroller, this.getChildAt(0).getTop() - this.headerOffset);
            if(firstPosition == 0 && deltaY > 0 && this.getChildAt(0).getTop() + deltaY > 0) {
                // Example: first child top at -120 and deltaY 300 gives deltaY 120, leaving the
                // first item flush with the top.
                deltaY = -this.getChildAt(0).getTop();
            } else if(lastPosition == this.itemCount && deltaY < 0) {
                if(this.getChildAt(childCount - 1).getBottom() + deltaY < this.getHeight()) {
                    deltaY = this.getHeight() - this.getChildAt(childCount - 1).getBottom();
                }
            }

            this.scroller.startFling(deltaY, duration);
            this.invalidate();
        } else if(firstPosition == 0 && this.getChildAt(0).getTop() == 0 && deltaY > 0) {
            if(this.overScrollListener != null) {
                this.overScrollListener.onComplete();
            }
        } else if(lastPosition == this.itemCount && this.getChildAt(childCount - 1).getBottom() == tableTop && deltaY < 0 && this.overScrollListener != null) {
            this.overScrollListener.onRefresh();
        }

    }

    /**
     * Per-frame driver: steps the zoom animation, otherwise the scripted scroll, otherwise the
     * velocity fling, then draws children; each step ends in invalidate, which asks for another
     * frame until all motion stops.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if(this.getChildCount() > 0) {
            // A running zoom animation takes priority; scrolling resumes only once it reports
            // finished.
            if(this.scroller.updateValue()) {
                this.applyZoom(this.scroller.previousValue, this.scroller.currentValue);
            }

            if(this.scroller.isFinished()) {
                if(this.scroller.advanceScroll()) {
                    // lastDelta is measured from the scroll's start, which matches moveContent's
                    // use of startTop as the base.
                    this.moveContent(0, FlingScroller.getLastDelta(this.scroller));
                }

                if(this.scroller.isFinished()) {
                    // The fling runs only when no scripted scroll is active and either axis is
                    // still at 50 px/s or more; startTop is re-read so the fling's absolute
                    // position converts back to a relative offset.
                    if(this.scroller.isIdle() && !this.scroller.isMovingSlowly()) {
                        this.startTop = this.getChildAt(0).getTop() - this.headerOffset;
                        this.scroller.tick(SystemClock.uptimeMillis());
                        this.moveContent((int)(this.scroller.getCurrentX() - (float)this.startOffsetX), (int)this.scroller.getCurrentY() - this.startTop);
                    }

                    // Idle is reported only with no finger down and all three motions stopped.
                    if(this.touchState == 0 && this.scroller.isFinished() && this.scroller.isMovingSlowly() && this.scroller.isIdle()) {
                        this.setScrollState(SCROLL_STATE_IDLE);
                    }
                }
            }
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public Adapter getAdapter() {
        return this.adapter;
    }

    @Override
    public int getFirstVisiblePosition() {
        return this.firstPosition;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Discards all children into the reuse cache and resets the origin, keeping firstPosition
     * within range, so the next layout rebuilds the list from that item at the new size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        this.contentTop = 0;
        this.headerOffset = 0;
        if(this.itemCount <= 0) {
            this.firstPosition = 0;
            this.lastPosition = -1;
        } else {
            // Example: 10 items with firstPosition 12 gives 9; lastPosition is set one below so
            // fillDown starts there.
            this.firstPosition = Math.min(this.itemCount - 1, Math.max(this.firstPosition, 0));
            this.lastPosition = this.firstPosition - 1;
        }

        // Limits are made unbounded until updateScrollLimits recomputes them from the new layout.
        this.scroller.setMaxPosition(Float.MAX_VALUE);
        this.scroller.setMinPosition(-3.4028235E38F);
        int childCount = this.getChildCount();
        if(childCount > 0) {
            for(int i = 0; i < childCount; ++i) {
                View childView = this.getChildAt(i);
                this.recycledViews.add(childView);
            }
        }

        this.removeAllViewsInLayout();
        this.requestLayout();
        this.notifyScrollChanged();
    }

    /**
     * Fills the viewport from the adapter and then positions and sizes every child; does nothing
     * until an adapter is set.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(this.adapter != null) {
            int contentTop = this.contentTop;
            // After a data change, the current first child's top is used as the starting y and
            // every child is dropped without going to the reuse cache, so all children come fresh
            // from the adapter.
            if(this.dataChanged) {
                if(this.getChildCount() > 0) {
                    contentTop = this.getChildAt(0).getTop();
                }

                this.removeAllViewsInLayout();
            }

            if(this.getChildCount() == 0) {
                this.fillDown(contentTop, 0);
            } else {
                // With children present, the offset is the shift layoutAllChildren is about to
                // apply, so recycling and filling judge positions as they will be after layout.
                int topOffset = this.getChildAt(0).getTop() - this.headerOffset;
                int offset = this.contentTop - topOffset;
                this.recycleOffscreenViews(offset);
                this.fillChildren(offset);
            }

            // Re-measures every child at the current zoom and stacks them from contentTop +
            // headerOffset, replacing the positions set while filling.
            this.layoutAllChildren();
            this.invalidate();
            this.dataChanged = false;
        }
    }

    /**
     * The click detector's bounds are refreshed after every measure pass so they follow the view's
     * size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.gestureHelper.updateBounds();
    }

    /**
     * Ignored while the list has no children; otherwise every event is first shown to
     * gestureHelper and then handled here, and true is always returned so the rest of the gesture
     * keeps arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(this.getChildCount() == 0) {
            return false;
        } else {
            // The result only tells beginDrag whether to keep a running scroller; it does not stop
            // the handling below.
            boolean consumed = this.gestureHelper.onTouchEvent(ev);

            float xVelocity;
            float yVelocity;
            int eventY;
            // Masked action codes: 0 down, 1 up, 2 move, 3 cancel, 4 outside, 5 second pointer
            // down, 6 pointer up.
            switch(ev.getAction() & 255) {
            case 0:
                this.beginDrag(ev, consumed);
                break;
            case 1:
                xVelocity = 0.0F;
                yVelocity = 0.0F;
                // Release velocity, in pixels per second, is measured only if the press had become
                // a drag; a tap or pinch ends with zero velocity and so starts no fling.
                if(this.touchState == TOUCH_SCROLLING) {
                    this.velocityTracker.addMovement(ev);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    xVelocity = this.velocityTracker.getXVelocity();
                    yVelocity = this.velocityTracker.getYVelocity();
                }

                eventY = (int)ev.getY();
                // A release more than 50 px from the down point checks where the drag would have
                // put the origin: at or beyond maxPosition (pulled down past the top) gives
                // onComplete, at or below minPosition gives onRefresh.
                if(Math.abs(eventY - this.downY) > 50) {
                    eventY = this.startTop + (int)ev.getY() - this.downY;
                    if((float)eventY >= this.scroller.maxPosition && this.overScrollListener != null) {
                        this.overScrollListener.onComplete();
                    } else if((float)eventY <= this.scroller.minPosition && this.overScrollListener != null) {
                        this.overScrollListener.onRefresh();
                    }
                }

                this.endDragWithFling(xVelocity, yVelocity);
                break;
            case 2:
                // While pressed, only the slop check runs; while dragging, content follows the
                // finger relative to the down point; while pinching, the zoom follows the finger
                // distance.
                switch(this.touchState) {
                case TOUCH_PRESSED:
                    this.handleMove(ev);
                    break;
                case TOUCH_SCROLLING:
                    this.velocityTracker.addMovement(ev);
                    this.moveContent((int)ev.getX() - this.downX, (int)ev.getY() - this.downY);
                    break;
                case TOUCH_ZOOMING:
                    this.handleScale(ev);
                    break;
                default:
                    break;
                }
                break;
            // Cancel and outside events end the gesture with no fling.
            case 3:
                this.endDragWithFling(0.0F, 0.0F);
                break;
            case 4:
            default:
                this.endDragWithFling(0.0F, 0.0F);
                break;
            // A second finger starts a pinch, and lifting any non-final pointer ends it.
            case 5:
                this.beginScale(ev);
                break;
            case 6:
                this.onPointerUp(ev);
            }

            return true;
        }
    }

    /**
     * Moves the data observer to the new adapter, empties the reuse cache and resets position,
     * zoom and scroller, so the next layout starts at item 0 at zoom 1.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if(this.adapter != null && this.observer != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }

        this.adapter = adapter;
        // Cached views belong to the previous adapter and must not be handed to the new one.
        this.recycledViews.clear();
        if(this.adapter != null) {
            this.observer = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(this.observer);
            this.itemCount = this.adapter.getCount();
        }

        this.contentLeft = 0;
        this.contentTop = 0;
        this.headerOffset = 0;
        this.firstPosition = 0;
        this.lastPosition = -1;
        this.zoomScale = 1.0F;
        this.startTop = 0;
        // A fresh scroller discards running animations and any scroll limits left from the old
        // data.
        this.scroller = new FlingScroller();
        this.removeAllViewsInLayout();
        this.requestLayout();
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
        this.notifyScrollChanged();
    }

    public void setOverScrollListener(ActionListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    /**
     * Makes position the first attached item with its top at the view's top by clearing all
     * children and relaying out; positions outside [0, count) are ignored.
     */
    @Override
    public void setSelection(int position) {
        int count = this.adapter == null?0:this.adapter.getCount();
        if(position >= 0 && position < count) {
            this.contentTop = 0;
            this.headerOffset = 0;
            this.firstPosition = position;
            this.lastPosition = position - 1;
            this.startTop = 0;
            this.scroller.setMaxPosition(Float.MAX_VALUE);
            this.scroller.setMinPosition(-3.4028235E38F);
            this.removeAllViewsInLayout();
            this.requestLayout();
            this.notifyScrollChanged();
        }
    }

    /**
     * Linear hit test over attached children using their hit rectangles; returns the child index,
     * not the adapter position, or -1 when no child contains the point. The Rect is reused between
     * calls.
     */
    private int findChildIndex(int touchX, int touchY) {
        if(this.hitRect == null) {
            this.hitRect = new Rect();
        }

        for(int childCount = 0; childCount < this.getChildCount(); ++childCount) {
            this.getChildAt(childCount).getHitRect(this.hitRect);
            if(this.hitRect.contains(touchX, touchY)) {
                return childCount;
            }
        }

        return -1;
    }

    /**
     * Turns a press into a drag once the pointer leaves a square of half-width touchSlop around
     * the down point; example: slop 24 and down at (100, 100) ignores moves within 76..124 on both
     * axes.
     */
    private boolean handleMove(MotionEvent event) {
        int eventX = (int)event.getX();
        int eventY = (int)event.getY();
        if(eventX >= this.downX - this.touchSlop && eventX <= this.downX + this.touchSlop && eventY >= this.downY - this.touchSlop && eventY <= this.downY + this.touchSlop) {
            return false;
        } else {
            // The down point is moved to where the slop was crossed, so the first drag offset
            // starts from 0 instead of jumping by the slop.
            this.downX = (int)event.getX();
            this.downY = (int)event.getY();
            this.touchState = TOUCH_SCROLLING;
            return true;
        }
    }

    /**
     * Recomputes the origin limits from the attached children; each limit is only updated while
     * its end of the list is attached, otherwise the previous value stays.
     */
    private void updateScrollLimits() {
        if(this.adapter == null) {
            this.scroller.setMaxPosition(Float.MAX_VALUE);
            this.scroller.setMinPosition(-3.4028235E38F);
        } else {
            if(this.firstPosition == 0 && this.getChildCount() > 0) {
                int endLimit = this.getChildAt(0).getTop();
                int padding = endLimit - this.headerOffset;
                int suggestedMinimumHeight = LayoutHelper.getPadding();
                // This works out to LayoutHelper.getPadding() - headerOffset, the origin at which
                // child 0's top sits exactly that many pixels below the view's top.
                this.scroller.setMaxPosition((float)(padding - endLimit + suggestedMinimumHeight));
            }

            if(this.firstPosition + this.getChildCount() == this.adapter.getCount()) {
                int endLimit = this.getChildCount();
                if(endLimit > 0) {
                    View lastChild = this.getChildAt(endLimit - 1);
                    int childBottom = lastChild.getBottom();
                    int firstChildTop = this.getChildAt(0).getTop() - this.headerOffset;
                    // The origin at which the last child's bottom meets the view's bottom;
                    // example: origin 0, last bottom 5000 and height 2000 give -3000.
                    this.scroller.setMinPosition((float)(firstChildTop + this.getHeight() - childBottom));
                }
            }

        }
    }

    /**
     * Sets the zoom to startScale times the ratio of current to initial finger distance, with no
     * upper bound during the pinch.
     */
    private void handleScale(MotionEvent event) {
        int eventX = (int)event.getX();
        int eventY = (int)event.getY();
        if(event.getPointerCount() > 1) {
            int x2 = (int)event.getX(1);
            int y2 = (int)event.getY(1);
            int dx = x2 - eventX;
            int dy = y2 - eventY;
            float span = (float)Math.sqrt((double)(dx * dx + dy * dy));
            // Example: startScale 1 and a finger distance going from 200 to 300 gives 1.5;
            // anything under 0.8 is raised to 0.8.
            float newScale = this.startScale * (span / this.initialSpan);
            newScale = newScale < 0.8F?0.8F:newScale;
            this.applyZoom(this.zoomScale, newScale);
        }

    }

    /**
     * Public entry for an animated vertical scroll; clears fling velocity, and starts only when no
     * scripted scroll is already running and at least one child is attached.
     */
    public void scrollByDelta(int deltaY, int duration) {
        if(this.getChildCount() < 1) {
            return;
        }

        this.scroller.resetVelocity();
        if(this.scroller.isIdle()) {
            this.startTop = this.getChildAt(0).getTop() - this.headerOffset;
            this.startOffsetX = this.contentLeft;
            this.handleScrollDelta(deltaY, duration);
        }
    }

    /**
     * Creates the scroller and a click detector configured with the platform's touch slop,
     * double-tap timeout and double-tap slop, registering this view as its listener.
     */
    private void initView(Context context) {
        this.scroller = new FlingScroller();
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.gestureHelper = new ClickDetector(this.touchSlop, ViewConfiguration.getDoubleTapTimeout(), ViewConfiguration.get(this.getContext()).getScaledDoubleTapSlop());
        this.gestureHelper.setListener(this);
    }

    /**
     * Appends items below bottom + bottomEdge until that edge reaches the view's height or the
     * adapter's last item is attached; the end check runs before each add, so an empty adapter
     * adds nothing.
     */
    private void fillDown(int bottom, int bottomEdge) {
        for(; bottom + bottomEdge < this.getHeight(); bottom += this.addChildFromDown(bottom, bottomEdge).getMeasuredHeight()) {
            int lastItem = this.adapter.getCount() - 1;
            if(this.lastPosition >= lastItem) {
                break;
            }
        }

    }

    /**
     * Attaches the item after lastPosition with its top at bottom + bottomEdge, reusing a cached
     * view when one is available.
     */
    private View addChildFromDown(int bottom, int bottomEdge) {
        int childTop = bottom + bottomEdge;
        ++this.lastPosition;
        View childView = this.getCachedView();
        boolean tryAgain = true;
        // A cached view keeps its old size only if its width already equals the zoomed width and
        // the adapter's view does not request layout; otherwise it is measured and laid out fresh.
        if(childView != null && childView.getWidth() == (int)((float)this.getWidth() * this.zoomScale)) {
            tryAgain = false;
        }

        View newView = this.adapter.getView(this.lastPosition, childView, this);
        if(tryAgain || newView.isLayoutRequested()) {
            tryAgain = true;
        }

        this.attachChildView(newView, 0, tryAgain);
        if(tryAgain) {
            // A fresh layout takes its size from the measure in attachChildView; a reused view is
            // only moved, keeping its existing size.
            newView.layout(this.contentLeft, childTop, this.contentLeft + newView.getMeasuredWidth(), childTop + newView.getMeasuredHeight());
        } else {
            newView.offsetLeftAndRight(this.contentLeft - newView.getLeft());
            newView.offsetTopAndBottom(childTop - newView.getTop());
        }

        return newView;
    }

    /**
     * Stops all scroller motion and records the pinch start: focus midpoint, initial finger
     * distance and the current zoom.
     */
    private void beginScale(MotionEvent event) {
        this.scroller.reset();
        int x = (int)event.getX();
        int y = (int)event.getY();
        if(event.getPointerCount() > 1) {
            int x2 = (int)event.getX(1);
            int y2 = (int)event.getY(1);
            this.focusX = (x + x2) / 2;
            this.focusY = (y + y2) / 2;
            int dx = x2 - x;
            int dy = y2 - y;
            this.initialSpan = (float)Math.sqrt((double)(dx * dx + dy * dy));
        }

        this.startScale = this.zoomScale;
        this.touchState = TOUCH_ZOOMING;
        // Records a picScaling event with tg 0 for pinch zoom; onRangeChanged records the same
        // event with tg 1.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tg", String.valueOf(0));
        BEvent.event("picScaling", map);
    }

    /**
     * Starts a press: records the down point and the current origin, and begins velocity tracking
     * for a possible fling.
     */
    private void beginDrag(MotionEvent event, boolean down) {
        this.touchState = TOUCH_PRESSED;
        // While anything in the scroller is still moving, gestureHelper.cancel() is called for
        // this press.
        if(!this.scroller.isStopped()) {
            this.gestureHelper.cancel();
        }

        // When gestureHelper did not consume the down event, every scroller motion is stopped so
        // content halts under the finger.
        if(!down) {
            this.scroller.reset();
        }

        this.downX = (int)event.getX();
        this.downY = (int)event.getY();
        this.startTop = this.getChildAt(0).getTop() - this.headerOffset;
        this.startOffsetX = this.contentLeft;
        this.velocityTracker = VelocityTracker.obtain();
        this.velocityTracker.addMovement(event);
    }

    /**
     * Animates the zoom over 400 ms: from any zoom other than 1 back to 1, and from 1 up to 1.5;
     * currentValue is set first because startValueAnimation starts from it.
     */
    private void toggleZoom() {
        if(this.zoomScale != 1.0F) {
            this.scroller.currentValue = this.zoomScale;
            this.scroller.startValueAnimation(1.0F - this.zoomScale, 400);
            this.invalidate();
        } else if(this.zoomScale == 1.0F) {
            this.scroller.currentValue = this.zoomScale;
            this.scroller.startValueAnimation(0.5F, 400);
            this.invalidate();
        }

    }

    /**
     * Prepends items above top + topEdge until that edge reaches 0 or position 0 is attached,
     * lowering headerOffset by each added height so child 0's top stays at contentTop +
     * headerOffset.
     */
    private void fillUp(int top, int topEdge) {
        while(top + topEdge > 0) {
            View addedChild;
            if((addedChild = this.addChildFromUp(top, topEdge)) != null) {
                top -= addedChild.getMeasuredHeight();
                this.headerOffset -= addedChild.getMeasuredHeight();
                continue;
            }
            break;
        }
    }

    /**
     * Attaches the item before firstPosition with its bottom at top + topEdge, mirroring
     * addChildFromDown; returns null once position 0 is attached.
     */
    private View addChildFromUp(int top, int topEdge) {
        if(this.firstPosition <= 0) {
            return null;
        } else {
            int childBottom = top + topEdge;
            --this.firstPosition;
            View childView = this.getCachedView();
            boolean tryAgain = true;
            if(childView != null && childView.getWidth() == (int)((float)this.getWidth() * this.zoomScale)) {
                tryAgain = false;
            }

            View newView = this.adapter.getView(this.firstPosition, childView, this);
            if(tryAgain || newView.isLayoutRequested()) {
                tryAgain = true;
            }

            this.attachChildView(newView, 1, tryAgain);
            if(tryAgain) {
                newView.layout(this.contentLeft, childBottom - newView.getMeasuredHeight(), this.contentLeft + newView.getMeasuredWidth(), childBottom);
            } else {
                newView.offsetLeftAndRight(this.contentLeft - newView.getLeft());
                newView.offsetTopAndBottom(childBottom - newView.getBottom());
            }

            return newView;
        }
    }

    /**
     * Detaches children from the top whose bottom, after shifting by deltaY, is above 0, then
     * children from the bottom whose top is below the view's height, moving them to the reuse
     * cache; at least one child always stays attached.
     */
    private void recycleOffscreenViews(int deltaY) {
        int childCount = this.getChildCount();
        View child;
        if(childCount > 1) {
            for(child = this.getChildAt(0); child != null && child.getBottom() + deltaY < 0; child = childCount > 1?this.getChildAt(0):null) {
                this.removeViewInLayout(child);
                --childCount;
                this.recycledViews.add(child);
                ++this.firstPosition;
                // Each child removed from the top advances firstPosition and adds its height to
                // headerOffset, so contentTop stays the origin of the remaining children.
                this.headerOffset += child.getMeasuredHeight();
            }
        }

        if(childCount > 1) {
            for(child = this.getChildAt(childCount - 1); child != null && child.getTop() + deltaY > this.getHeight(); child = childCount > 1?this.getChildAt(childCount - 1):null) {
                this.removeViewInLayout(child);
                --childCount;
                this.recycledViews.add(child);
                --this.lastPosition;
            }
        }

    }

    /**
     * Re-measures every child at the zoomed width and stacks them without gaps from contentTop +
     * headerOffset.
     */
    private void layoutAllChildren() {
        int childCount = this.getChildCount();
        if(childCount < 1) {
            return;
        }

        int top;
        int bottom;
        View childView;
        int index = 0;
        for(top = this.contentTop + this.headerOffset; index < childCount; top = bottom) {
            childView = this.getChildAt(index);
            int targetWidth = (int)((float)this.getWidth() * this.zoomScale);
            // Height keeps the LayoutParams aspect ratio: 720 x 1280 params at a zoomed width of
            // 1080 give 1920. This needs positive pixel sizes in the params.
            bottom = childView.getLayoutParams().height * targetWidth / childView.getLayoutParams().width;
            int left = this.contentLeft;
            // Both measure specs use EXACTLY mode (1 << 30), forcing the computed size.
            childView.measure(targetWidth | 1073741824, bottom | 1073741824);
            int right = left + targetWidth;
            bottom = top + bottom;
            childView.layout(left, top, right, bottom);
            ++index;
        }

        // Content ends above the bottom edge: pull it down once layout has settled
        if(this.touchState != TOUCH_ZOOMING && top < this.getHeight()) {
            // Positive remaining pulls content down from its current origin. moveContent still
            // clamps it to the limits.
            final int remaining = this.getHeight() - top;
            // Runs 100 ms later; the x argument cancels startOffsetX inside moveContent, so
            // contentLeft is kept, and the y argument moves the origin to contentTop + remaining.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CartoonListView.scrollContentBy(CartoonListView.this, CartoonListView.this.contentLeft - CartoonListView.this.startOffsetX, CartoonListView.this.contentTop - CartoonListView.this.startTop + remaining);
                }
            }, 100L);
        }

    }

    /**
     * Lifting one finger of a pinch ends zooming; later MOVE events are ignored until the next
     * down, and an out-of-range zoom is animated back.
     */
    private void onPointerUp(MotionEvent event) {
        this.touchState = TOUCH_IDLE;
        this.clampScale();
    }

    /**
     * Ends a touch: frees the velocity tracker, brings the zoom back into range and, when a
     * release velocity exists, seeds the fling from the current content position.
     */
    private void endDragWithFling(float vX, float vY) {
        if(this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }

        this.touchState = TOUCH_IDLE;
        this.clampScale();
        // A fling starts only if no zoom animation is running, so a release that triggered
        // clampScale does not fling.
        if(this.scroller.isFinished() && (vX != 0.0F || vY != 0.0F)) {
            this.scroller.setInitialState((float)this.contentLeft, vX, (float)this.contentTop, vY, SystemClock.uptimeMillis());
            this.startTop = this.getChildAt(0).getTop() - this.headerOffset;
            this.scroller.tick(SystemClock.uptimeMillis());
            this.moveContent((int)(this.scroller.getCurrentX() - (float)this.startOffsetX), (int)this.scroller.getCurrentY() - this.startTop);
        }

    }

    /**
     * Changes the zoom from current to target around the focus point, re-measures and restacks all
     * children, then trims and refills; limits are made unbounded because item sizes change.
     */
    private void applyZoom(float current, float target) {
        this.scroller.setMaxPosition(Float.MAX_VALUE);
        this.scroller.setMinPosition(-3.4028235E38F);
        int endLimit = this.getChildCount();
        if(endLimit < 1) {
            return;
        }

        // Zoom steps are skipped while a fast fling is under way; the value animation still
        // advances, but this frame's step is not applied.
        if(!this.scroller.isMovingSlowly()) {
            return;
        }

        // Scale positions around the zoom focus point
        float step = target / current;
        // Example: contentTop -100, focusY 500 and step 1.5 give (-600) * 1.5 + 500 = -400, so the
        // point under the focus stays put.
        this.contentTop = (int)((float)(this.contentTop - this.focusY) * step + (float)this.focusY);
        this.contentLeft = (int)((float)(this.contentLeft - this.focusX) * step + (float)this.focusX);
        this.headerOffset = (int)((float)this.headerOffset * step);
        this.zoomScale = target;
        // Below zoom 1 the narrower content is centred: width 1000 at 0.8 gives contentLeft 100.
        if(target < MIN_SCALE) {
            this.contentLeft = (int)((float)this.getWidth() * (1.0F - target) / 2.0F);
        } else {
            this.contentLeft = (int)Math.min(0.0F, Math.max((float)this.contentLeft, (float)this.getWidth() * (1.0F - target)));
        }

        int yOffset;
        // Using the children's positions before re-measuring, a gap above the first item is closed
        // by moving up and a gap below the last item by moving down.
        if(this.firstPosition == 0) {
            yOffset = this.getChildAt(0).getTop();
            if(yOffset > 0) {
                this.contentTop -= yOffset;
            }
        } else if(this.lastPosition == this.adapter.getCount() - 1) {
            yOffset = this.getChildAt(endLimit - 1).getBottom();
            if(yOffset < this.getHeight()) {
                this.contentTop += this.getHeight() - yOffset;
            }
        }

        int top = this.contentTop + this.headerOffset;
        int targetWidth = (int)((float)this.getWidth() * this.zoomScale);
        int childCount = this.getChildCount();

        int firstChildTop;
        int offset;
        for(firstChildTop = 0; firstChildTop < childCount; ++firstChildTop) {
            View firstChild = this.getChildAt(firstChildTop);
            // Same aspect-ratio measure and stacking as layoutAllChildren.
            int targetHeight = firstChild.getLayoutParams().height * targetWidth / firstChild.getLayoutParams().width;
            offset = (int)((float)this.getWidth() * this.zoomScale);
            firstChild.measure(offset | 1073741824, targetHeight | 1073741824);
            int left = this.contentLeft;
            int right = left + offset;
            int bottom = top + targetHeight;
            firstChild.layout(left, top, right, bottom);
            top = bottom;
        }

        // Offset is the shift still pending between contentTop and child 0's position, used to
        // trim and refill the viewport for the new sizes.
        firstChildTop = this.getChildAt(0).getTop() - this.headerOffset;
        offset = this.contentTop - firstChildTop;
        this.recycleOffscreenViews(offset);
        this.fillChildren(offset);
        this.invalidate();
    }

    /**
     * Tops up the viewport below the last child and then above the first, both judged after
     * shifting by delta; at least one child must be attached.
     */
    private void fillChildren(int delta) {
        int lastBottom = this.getChildAt(this.getChildCount() - 1).getBottom();
        this.fillDown(lastBottom, delta);
        int firstTop = this.getChildAt(0).getTop();
        this.fillUp(firstTop, delta);
    }

    /**
     * Attaches a view at the end and always measures it.
     */
    private void addChildView(View view, int position) {
        this.attachChildView(view, position, true);
    }

    /**
     * Reports a click on the child under the point as an item click, converting the child index to
     * an adapter position by adding firstPosition.
     */
    private void performItemClickAt(int x, int y) {
        int clickedChild = this.findChildIndex(x, y);
        if(clickedChild != -1) {
            View itemView = this.getChildAt(clickedChild);
            int position = this.firstPosition + clickedChild;
            long id = this.adapter.getItemId(position);
            this.performItemClick(itemView, position, id);
        }
    }

    /**
     * Adds child in layout with divider padding and, if needMeasure, measures it at the zoomed
     * width with a height that keeps its LayoutParams aspect ratio; a view without LayoutParams
     * throws.
     */
    private void attachChildView(View child, int position, boolean needMeasure) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if(p == null) {
            throw new RuntimeException("child view mast have LayoutParams!!!");
        } else {
            // position 1 inserts at index 0 (an item above), and any other value appends at the
            // end (an item below).
            int layoutMode = position == 1?0:-1;
            int layoutPadding = this.dividerHeight >> 1;
            child.setPadding(0, layoutPadding, 0, layoutPadding);
            this.addViewInLayout(child, layoutMode, p, true);
            if(needMeasure) {
                int widthMeasureSpec = (int)((float)this.getWidth() * this.zoomScale);
                // Example: width 1080, zoom 1 and params 720 x 1280 give 1080 x 1920.
                int heightMeasureSpec = (int)((float)this.getWidth() * this.zoomScale * (float)p.height / (float)p.width);
                int widthMeasureSpec1 = widthMeasureSpec | 1073741824;
                int heightMeasureSpec1 = heightMeasureSpec | 1073741824;
                child.measure(widthMeasureSpec1, heightMeasureSpec1);
            }

        }
    }

    /**
     * Reports the first attached position, the attached child count as the visible count, and the
     * total item count.
     */
    public void notifyScrollChanged() {
        if(this.scrollListener != null) {
            this.scrollListener.onScroll(this, this.firstPosition, this.getChildCount(), this.itemCount);
        }

    }

    /**
     * Reports only real changes; with no listener set, the state is not recorded either.
     */
    public void setScrollState(int newState) {
        if(newState != this.scrollState && this.scrollListener != null) {
            this.scrollState = newState;
            this.scrollListener.onScrollStateChanged(this, newState);
        }

    }

    /**
     * Callback from the click detector carrying a point: if CartoonHelper allows it, zooming
     * centres on that point and toggles between 1 and 1.5.
     */
    @Override
    public void onRangeChanged(int x, int y) {
        if(CartoonHelper.isDoubleClickZoomable()) {
            this.focusX = x;
            this.focusY = y;
            this.toggleZoom();
            HashMap<String, String> clickView = new HashMap<String, String>();
            clickView.put("tg", String.valueOf(1));
            BEvent.event("picScaling", clickView);
        }

    }

    /**
     * Animates an out-of-range zoom back over 400 ms: below 1 up to 1, above 3 down to 3; values
     * in range are left alone.
     */
    private void clampScale() {
        if(this.zoomScale < MIN_SCALE) {
            this.scroller.currentValue = this.zoomScale;
            this.scroller.startValueAnimation(1.0F - this.zoomScale, 400);
            this.invalidate();
        } else if(this.zoomScale > MAX_SCALE) {
            this.scroller.currentValue = this.zoomScale;
            this.scroller.startValueAnimation(3.0F - this.zoomScale, 400);
            this.invalidate();
        }

    }

    /**
     * Adapter data observer; both callbacks reset scroll limits, reread the item count, keep
     * firstPosition within range and request a rebuild through dataChanged.
     */
    public class AdapterDataObserver extends DataSetObserver {

        /**
         * Example: 5 items remaining with firstPosition 8 gives firstPosition 4 and lastPosition
         * 3, so the next onLayout refills starting at item 4.
         */
        @Override
        public void onChanged() {
            CartoonListView.getScrollerOf(CartoonListView.this).setMaxPosition(Float.MAX_VALUE);
            CartoonListView.getScrollerOf(CartoonListView.this).setMinPosition(-3.4028235E38F);
            int oldItemCount = CartoonListView.getItemCountOf(CartoonListView.this);
            CartoonListView.setItemCountOf(CartoonListView.this, CartoonListView.getAdapterOf(CartoonListView.this).getCount());
            if(CartoonListView.getItemCountOf(CartoonListView.this) == 0) {
                CartoonListView.setFirstPositionOf(CartoonListView.this, 0);
                CartoonListView.setLastPositionOf(CartoonListView.this, -1);
                CartoonListView.setDataChangedOf(CartoonListView.this, true);
            } else {
                CartoonListView.setFirstPositionOf(CartoonListView.this, Math.min(CartoonListView.getItemCountOf(CartoonListView.this) - 1, Math.max(CartoonListView.getFirstPositionOf(CartoonListView.this), 0)));
                CartoonListView.setLastPositionOf(CartoonListView.this, CartoonListView.getFirstPositionOf(CartoonListView.this) - 1);
                CartoonListView.setDataChangedOf(CartoonListView.this, true);
            }

            CartoonListView.this.requestLayout();
        }

        /**
         * Same reset as onChanged, leaving the view showing the clamped firstPosition once layout
         * runs.
         */
        @Override
        public void onInvalidated() {
            CartoonListView.getScrollerOf(CartoonListView.this).setMaxPosition(Float.MAX_VALUE);
            CartoonListView.getScrollerOf(CartoonListView.this).setMinPosition(-3.4028235E38F);
            CartoonListView.setItemCountOf(CartoonListView.this, CartoonListView.getAdapterOf(CartoonListView.this).getCount());
            if(CartoonListView.getItemCountOf(CartoonListView.this) == 0) {
                CartoonListView.setFirstPositionOf(CartoonListView.this, 0);
                CartoonListView.setLastPositionOf(CartoonListView.this, -1);
            } else {
                CartoonListView.setFirstPositionOf(CartoonListView.this, Math.min(CartoonListView.getItemCountOf(CartoonListView.this) - 1, Math.max(CartoonListView.getFirstPositionOf(CartoonListView.this), 0)));
                CartoonListView.setLastPositionOf(CartoonListView.this, CartoonListView.getFirstPositionOf(CartoonListView.this) - 1);
            }

            CartoonListView.setDataChangedOf(CartoonListView.this, true);
            CartoonListView.this.requestLayout();
        }
    }

    /**
     * Holds three timed motions: a zoom value animation (finished, currentValue), a scripted
     * scroll from startFling (isDone, lastDelta) and a velocity fling (position, velocity,
     * friction) bounded by the scroll limits.
     */
    public class FlingScroller {
        /**
         * Largest frame gap, in ms, that tick simulates at once, so a stalled frame cannot make
         * the fling jump.
         */
        public static final int MAX_DELTA_MS = 20;
        /**
         * True while no zoom value animation is running; updateValue works only while it is false.
         */
        public boolean finished;
        public Interpolator interpolator;
        /**
         * True while no scripted scroll is running; advanceScroll works only while it is false.
         */
        public boolean isDone;
        public int currentPosition;
        public int startPosition;
        public float distance;
        public float invDuration;
        public float maxPosition;
        public float minPosition;
        public int steps;
        public int lastDelta;
        public int duration;
        public long startTime;
        public float startValue;
        public float deltaValue;
        public float previousValue;
        public float currentValue;
        public long lastUpdateTime;
        public float positionX;
        public float positionY;
        public float velocityX;
        public float velocityY;
        /**
         * Per-tick velocity multiplier, chosen in tick from the current vertical speed.
         */
        public float friction;
        public double bias;

        public FlingScroller() {
            this.finished = true;
            this.interpolator = new DecelerateInterpolator();
            this.isDone = true;
            this.maxPosition = Float.MAX_VALUE;
            this.minPosition = -3.4028235E38F;
            this.lastUpdateTime = 0L;
            this.friction = 0.975F;
            this.bias = 0.0D;
        }

        /**
         * Sets the start point for the next startFling.
         */
        public static int setCurrentPosition(FlingScroller scroller, int currentPosition) {
            scroller.currentPosition = currentPosition;
            return currentPosition;
        }

        public boolean isFinished() {
            return this.finished;
        }

        public void stopAnimation() {
            this.isDone = true;
        }

        /**
         * Steps the scripted scroll and returns true while it was running; example: distance 600
         * over 300 ms at 150 ms gives the decelerate curve 0.75, so lastDelta 450.
         */
        public boolean advanceScroll() {
            if(this.isDone) {
                return false;
            } else {
                int timePassed = (int)(SystemClock.uptimeMillis() - this.startTime);
                if(timePassed < this.duration) {
                    float progress = this.interpolator.getInterpolation((float)timePassed * this.invDuration);
                    this.currentPosition = this.startPosition + Math.round(progress * this.distance);
                    this.lastDelta = this.currentPosition - this.startPosition;
                } else {
                    this.currentPosition = (int)((float)this.startPosition + this.distance);
                    this.lastDelta = this.currentPosition - this.startPosition;
                    this.isDone = true;
                }

                return true;
            }
        }

        public float getCurrentX() {
            return this.positionX;
        }

        public float getCurrentY() {
            return this.positionY;
        }

        public void reset() {
            this.setFinished();
            this.stopAnimation();
            this.resetVelocity();
        }

        public float getVelocityX() {
            return this.velocityX;
        }

        public void setFinished() {
            this.finished = true;
        }

        public void resetVelocity() {
            this.velocityY = this.velocityX = 0.0F;
        }

        /**
         * True when both velocity components are under 50 px/s, which counts as stopped.
         */
        public boolean isMovingSlowly() {
            return Math.abs(this.velocityY) < 50.0F && Math.abs(this.velocityX) < 50.0F;
        }

        public boolean isIdle() {
            return this.isDone;
        }

        public float getVelocityY() {
            return this.velocityY;
        }

        /**
         * True only when the zoom animation, the scripted scroll and the fling have all stopped.
         */
        public boolean isStopped() {
            return this.isFinished() && this.isMovingSlowly() && this.isIdle();
        }

        public static int getLastDelta(FlingScroller scroller) {
            return scroller.lastDelta;
        }

        /**
         * Animates currentValue by value over duration ms from its present value; duration 0
         * applies the change at once and leaves finished true, so updateValue does not report it.
         */
        public void startValueAnimation(float value, int duration) {
            if(duration == 0) {
                this.finished = true;
                this.previousValue = this.currentValue;
                this.currentValue += value;
            } else {
                this.finished = false;
                this.duration = duration;
                this.startTime = SystemClock.uptimeMillis();
                this.startValue = this.currentValue;
                this.deltaValue = value;
                this.invDuration = 1.0F / (float)this.duration;
            }

        }

        public void setMinPosition(float minPos) {
            this.minPosition = minPos;
        }

        /**
         * Advances the value animation and keeps the prior value in previousValue so applyZoom
         * gets both ends of the step; example: 1 + 0.5 over 400 ms at 200 ms gives 1.375.
         */
        public boolean updateValue() {
            if(this.finished) {
                return false;
            } else {
                int timePassed = (int)(SystemClock.uptimeMillis() - this.startTime);
                if(timePassed < this.duration) {
                    float progress = this.interpolator.getInterpolation((float)timePassed * this.invDuration);
                    this.previousValue = this.currentValue;
                    this.currentValue = this.startValue + progress * this.deltaValue;
                } else {
                    this.previousValue = this.currentValue;
                    this.currentValue = this.startValue + this.deltaValue;
                    this.finished = true;
                }

                return true;
            }
        }

        /**
         * Starts a scripted scroll of dY pixels from currentPosition, whose progress advanceScroll
         * reads against the clock.
         */
        public void startFling(int dY, int duration) {
            this.isDone = false;
            this.duration = duration;
            this.startTime = SystemClock.uptimeMillis();
            this.startPosition = this.currentPosition;
            this.distance = (float)dY;
            this.lastDelta = 0;
            this.invDuration = 1.0F / (float)this.duration;
            // Pixels per 16 ms frame: 600 over 320 ms is 20 frames, so 30.
            this.steps = Math.round(this.distance / (duration / 16));
        }

        /**
         * Seeds the fling with an absolute content position, velocities in px/s and the time the
         * next tick measures from.
         */
        public void setInitialState(float x, float xVel, float y, float yVel, long time) {
            this.positionX = x;
            this.velocityX = xVel;
            this.velocityY = yVel;
            this.positionY = y;
            this.lastUpdateTime = time;
        }

        public void setMaxPosition(float maxPos) {
            this.maxPosition = maxPos;
        }

        /**
         * Advances the fling to time, simulating at most 20 ms per call.
         */
        public void tick(long time) {
            int deltaMillis = (int)(time - this.lastUpdateTime);
            if(deltaMillis > 20) {
                deltaMillis = 20;
            }

            // Faster flings decay more slowly
            int absYVel = (int)Math.abs(this.velocityY);
            if(absYVel >= 30000) {
                this.friction = 0.985F;
            } else if(absYVel >= 15000 && absYVel < 30000) {
                this.friction = 0.98F;
            } else if(absYVel >= 4000 && absYVel < 15000) {
                this.friction = 0.975F;
            } else {
                this.friction = 0.94F;
            }

            this.applyStep(deltaMillis);
            this.lastUpdateTime = time;
        }

        /**
         * Moves by velocity times elapsed time, applies friction once per call, then clamps y to
         * the scroll limits and x to the zoomed horizontal range, zeroing velocity on any axis
         * that hits a bound.
         */
        public void applyStep(int deltaMillis) {
            // Example: 5000 px/s over 16 ms moves 80 px, then friction 0.975 leaves 4875 px/s.
            this.positionY += this.velocityY * (float)deltaMillis / 1000.0F;
            this.velocityY *= this.friction;
            this.positionX += this.velocityX * (float)deltaMillis / 1000.0F;
            this.velocityX *= this.friction;
            if(this.positionY <= this.minPosition) {
                this.positionY = this.minPosition;
                this.velocityY = 0.0F;
            }

            if(this.positionY >= this.maxPosition) {
                this.positionY = this.maxPosition;
                this.velocityY = 0.0F;
            }

            if(this.positionX >= 0.0F) {
                this.positionX = 0.0F;
                this.velocityX = 0.0F;
            }

            // Lowest x for the current zoom: width 1080 at zoom 2 gives -1080.
            int range = (int)((float)CartoonListView.this.getWidth() * (1.0F - CartoonListView.getZoomScaleOf(CartoonListView.this)));
            if(this.positionX <= (float)range) {
                this.positionX = (float)range;
                this.velocityX = 0.0F;
            }

        }
    }

    /**
     * Scroll callbacks: onScroll carries the first attached position, the attached count and the
     * total count, and onScrollStateChanged carries one of the state constants below.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_TOUCH = 1;
        int SCROLL_STATE_IDLE_LISTENER = 0;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AdapterView view, int scrollState);

        void onScroll(AdapterView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

}
