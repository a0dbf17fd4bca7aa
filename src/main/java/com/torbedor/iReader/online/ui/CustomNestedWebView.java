/*
 * A progress web view that acts as a nested-scrolling child, offering vertical drag distances to
 * its parent before the page handles them. Interception tracks one active pointer. Down starts a
 * vertical nested scroll, move waits until the finger passes touchSlop and then offers each step
 * through dispatchNestedPreScroll, and up or cancel stops it. Every NestedScrollingChild method
 * delegates to childHelper, which the constructors create along with touchSlop.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class CustomNestedWebView extends ProgressWebView implements NestedScrollingChild{
	public NestedScrollingChildHelper childHelper;

	/**
	 * Position at ACTION_DOWN. initialY is the reference point for the slop check.
	 */
	public float initialX, initialY;
	/**
	 * Previous move position. lastY is shifted by whatever the parent consumed, so the next delta
	 * excludes it.
	 */
	public float lastX, lastY;

	public int touchSlop;

	/**
	 * -1 while no gesture is tracked. It is reset on up and cancel, and move bails out while it is
	 * -1.
	 */
	public int activePointerId = INVALID_POINTER_ID;
	public static final int INVALID_POINTER_ID = -1;

	/**
	 * Scratch arrays reused on each move to receive the parent's consumed distance and the view's
	 * window offset.
	 */
	public final int[] scrollConsumed = new int[2];
	public final int[] scrollOffset = new int[2];
	public boolean isDragging = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int index;
		float y, x;
		switch (MotionEventCompat.getActionMasked(event)) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = MotionEventCompat.getPointerId(event, 0);
				initialY = y = getPointerY(event, activePointerId);
				initialX = x = getPointerX(event, activePointerId);
				// -1 from the pointer helpers means this event has no index for the pointer id.
				if (y == -1 || x == -1) {
					return false;
				}
				lastY = y;
				lastX = x;
				startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
				super.onInterceptTouchEvent(event);
				isDragging = false;
				break;

			case MotionEvent.ACTION_MOVE:
				index = activePointerId;
				if (index == -1) {
					return false;
				}
				y = getPointerY(event, activePointerId);
				x = getPointerX(event, activePointerId);
				if (y == -1 || x == -1) {
					return false;
				}
				// A positive dy means the finger moved up: lastY 300 to y 280 gives dy 20.
				int dy = (int) (lastY - y);

				lastY = y;
				// Despite its name, dx holds the vertical distance from the down position.
				float dx = Math.abs(initialY - y);
				if (dx >= touchSlop) {
					isDragging = true;
				}
				if (isDragging) {
					// If the parent takes part of dy, lastY is moved by that amount (280 with 20
					// consumed becomes 260) and the event is shifted by the window offset.
					if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
						lastY -= scrollConsumed[1];
						int offY = scrollOffset[1];
						// vt is the same object as event, so offsetLocation changes the event that
						// is passed on.
						MotionEvent vt = event;
						vt.offsetLocation(0, offY);
						super.onInterceptTouchEvent(event);
						return false;
					}
				} else {
					// Before the slop is crossed, the move is left to the default handling.
					return super.onInterceptTouchEvent(event);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Ends the nested scroll so the parent's onStopNestedScroll runs.
				stopNestedScroll();
				activePointerId = -1;
				isDragging = false;
				return super.onInterceptTouchEvent(event);
			default:
				break;
		}

		return super.onInterceptTouchEvent(event);
	}

	private float getPointerY(MotionEvent event, int pointerId) {
		int index = MotionEventCompat.findPointerIndex(event, pointerId);
		// A negative index means the event does not carry this pointer.
		if (index < 0) {
			return -1;
		}
		return MotionEventCompat.getY(event, index);
	}

	private float getPointerX(MotionEvent event, int pointerId) {
		int index = MotionEventCompat.findPointerIndex(event, pointerId);
		if (index < 0) {
			return -1;
		}
		return MotionEventCompat.getX(event, index);
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		childHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return childHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		childHelper.stopNestedScroll();
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return childHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return childHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return childHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	/**
	 * Each constructor calls this, and every delegate method dereferences childHelper, so it must
	 * exist before any nested-scroll call.
	 */
	private void initHelper(Context context) {
		childHelper = new NestedScrollingChildHelper(this);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();

		// Without this, the helper's start and dispatch calls do nothing.
		setNestedScrollingEnabled(true);
	}

	public CustomNestedWebView(Context context) {
		super(context);
		initHelper(context);
	}

	public CustomNestedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper(context);
	}
}
