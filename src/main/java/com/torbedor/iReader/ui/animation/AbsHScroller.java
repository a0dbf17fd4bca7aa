/*
 * Base view group for horizontal paging. It decides when a touch becomes a mostly horizontal drag,
 * moves its scroll offset with the finger, and runs settle animations through a shared Scroller
 * that computeScroll drains on each redraw. Subclasses decide through canScroll whether a move may
 * shift the content, and through onTouchRelease where it settles. touchState links the intercept
 * and touch handlers: once it leaves idle, later moves go to this view instead of its children.
 */
package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.torbedor.iReader.app.APP;

public abstract class AbsHScroller extends ViewGroup {

	public static final int DEFAULT_FLING_DP = 16;
	/**
	 * Quintic ease-out, f(t) = (t-1)^5 + 1. So f(0)=0, f(0.5)=0.96875 and f(1)=1, which covers
	 * most of the distance early.
	 */
	public static final Interpolator SCROLL_INTERPOLATOR = new Interpolator() {
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};
	public static final int STATE_IDLE = 0;

	public static final int STATE_DRAGGING = 1;

	public static final int STATE_SCROLLING = 3;

	public Scroller scroller;

	public int touchState;
	public int scrollerMaxWidth;
	public int scrollerVMaxLength;
	public int minFlingDistance;
	public int touchSlop;
	public int pageSnapThreshold;
	public float lastMotionX;
	public Point touchDownPoint, touchMovePoint;
	public int screenWidth;
	public int screenHeight;

	public AbsHScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AbsHScroller(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public AbsHScroller(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, SCROLL_INTERPOLATOR);
		touchState = STATE_IDLE;
		ViewConfiguration.get(context);
		float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Converts 16 dp to pixels, e.g. 48 at density 3.
		minFlingDistance = (int) (DEFAULT_FLING_DP * density);
		touchDownPoint = new Point();
		touchMovePoint = new Point();
		DisplayMetrics dm = APP.getDisplayMetrics(context);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}


	@Override
	public void computeScroll() {
		// While a settle runs, each pass jumps to the scroller's current point and asks for
		// another redraw, so the motion animates frame by frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		// Runs on every pass, turning child drawing caches back off after a drag turned them on.
		setScrollingCacheEnabled(false);
	}

	@Override
	public void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
		super.measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		// Once a drag is detected, moves are claimed at once without recomputing the gesture.
		if (action == MotionEvent.ACTION_MOVE && touchState != STATE_IDLE) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			touchMovePoint.x = (int) x;
			touchMovePoint.y = (int) ev.getY();
			int deltaMoveLength = pointDistance(touchDownPoint,
					touchMovePoint);
			float curGestureK = slope(touchDownPoint, touchMovePoint);
			// A drag needs at least the touch slop of travel, and |dx/dy| above 3. For example,
			// dx=30 and dy=5 gives 6, which counts as a drag.
			if (deltaMoveLength >= touchSlop && Math.abs(curGestureK) > 3.0f) {
				touchState = STATE_DRAGGING;
			}
			break;
		case MotionEvent.ACTION_UP:
			touchState = STATE_IDLE;
			break;
		case MotionEvent.ACTION_DOWN:
			lastMotionX = x;
			touchDownPoint.x = (int) x;
			touchDownPoint.y = (int) y;
			// A touch that lands during a settle counts as a drag straight away, so the moving
			// content is caught.
			touchState = scroller.isFinished() ? STATE_IDLE : STATE_DRAGGING;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = STATE_IDLE;
			break;
		}
		return touchState != STATE_IDLE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final float x = ev.getX();
		final float y = ev.getY();
		int delta;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			abortScrolling();
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The release delta is x minus the last x, the opposite sign of the move delta below.
			delta = (int) (x - lastMotionX);
			onTouchRelease(ev.getAction(), (int) x, (int) y, delta);
			resetTouchState();
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta, which scrolls toward higher offsets.
			delta = (int) (lastMotionX - x);
			if (canScroll(getScrollX(), getScrollY(), x, y, delta)) {
				scrollBy(delta, 0);
			}
			lastMotionX = x;
			break;
		}
		return true;
	}

	private int pointDistance(Point startP, Point endP) {
		int dx = startP.x - endP.x;
		int dy = startP.y - endP.y;
		int dis = (int) Math.sqrt(dx * dx + dy * dy);
		return dis;
	}

	private float slope(Point startP, Point endP) {
		int dx = startP.x - endP.x;
		int dy = startP.y - endP.y;
		// A purely horizontal move has dy 0; float division then gives infinity, which passes the
		// slope check.
		return (float) dx / (float) dy;
	}

	public void resetTouchState() {
		touchState = STATE_IDLE;
	}

	public abstract void onTouchRelease(int action, int x, int y, int delta);

	public abstract boolean canScroll(int scrollX, int scrollY, float motionX,
			float motionY, int delta);

	public void setScrollerMaxWidth(int width) {
		// Each setter clears the other limit, so only one is non-zero at a time.
		scrollerVMaxLength = 0;
		scrollerMaxWidth = width;

	}

	public void setScrollerVMaxLength(int distence) {
		scrollerVMaxLength = distence;
		scrollerMaxWidth = 0;
	}

	public void setScrollingCacheEnabled(boolean enabled) {
		final int size = getChildCount();
		for (int i = 0; i < size; ++i) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.setDrawingCacheEnabled(enabled);
			}
		}
	}

	public void startVerticalScroll(int start, int delta, int duration) {
		// The scroller only records the motion; invalidate triggers the redraw whose computeScroll
		// applies each step.
		scroller.startScroll(0, start, 0, delta, duration);
		invalidate();
	}

	public void startHorizontalScroll(int start, int delta, int duration) {
		scroller.startScroll(start, 0, delta, 0, duration);
		invalidate();
	}

	public void abortScrolling() {
		if (scroller != null && !scroller.isFinished()) {
			scroller.abortAnimation();
		}
	}
}
