/*
 * Acts as the nested-scrolling parent of a web view, letting a header of headerHeight pixels
 * collapse and expand before the child scrolls. Pre-scroll and leftover scroll both go through
 * consumeScroll, which keeps scrollY within 0..headerHeight. Flings go to flingIfScrollable. On
 * stop, the view snaps fully open or fully collapsed, and scroll left after the header is passed
 * to nestedChild. It never intercepts touches itself.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import com.torbedor.read.R;

public class CustomNestedScrollView extends ScrollView implements NestedScrollingParent {

	public int headerHeight;
	public NestedScrollingChild nestedChild;
	public NestedScrollingParentHelper parentHelper;
	/**
	 * True only during the smoothScrollBy call in onStopNestedScroll.
	 */
	private boolean snapping;
	public CustomNestedScrollView(Context context) {
		super(context);
		initView(context);
	}

	public CustomNestedScrollView( Context context,  AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CustomNestedScrollView( Context context,  AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	// 判断是否可以滑动，scrollView滑动到底部或者顶部后交给子view来处理
	private boolean flingIfScrollable(int vel){
		// With headerHeight 120, scrollY 120 and vel 500, nothing flings and false is returned.
		boolean can = (getScrollY() < headerHeight && vel > 0) || (getScrollY() > 0 && vel < 0);
		if(can) fling(vel);
		return can;
	}
	private int consumeScroll(int dx){
		int consumed = 0;
		if (dx > 0 && getScrollY() < headerHeight) {
			// Clamped so scrollY stays in 0..headerHeight. With headerHeight 120, scrollY 100 and
			// dx 50, only 20 is taken.
			consumed = Math.min(dx, headerHeight - getScrollY());
		} else if (dx < 0 && getScrollY() > 0) {
			consumed = Math.max(dx, -getScrollY());
		}
		if(consumed != 0) scrollBy(0, consumed);
		return consumed;
	}
	@Override
	public boolean onStartNestedScroll( View child,  View target,  int axes) {
		return (axes & SCROLL_AXIS_VERTICAL) != 0;
	}

	@Override
	public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		// Offers the child's leftover scroll to the header first, then passes the rest on through
		// nestedChild.
		int consumed = consumeScroll(dyUnconsumed);
		dyUnconsumed -= consumed;

		if(nestedChild != null)
			nestedChild.dispatchNestedScroll(0, consumed, 0, dyUnconsumed, null);
	}

	@Override
	public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
		int consume = consumeScroll(dy);
		// Reporting consume back to the child lets it scroll only the remaining dy.
		consumed[0] = 0;
		consumed[1] = consume;
	}

	@Override
	public void scrollBy(int x, int y) {
		// Every scrollBy outside a release snap, nested ones included, moves 60% of the request: 50 becomes 30.
		super.scrollBy(x, snapping ? y : (int) (y * 0.6));
	}

	@Override
	public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
		if (!consumed) {
			// An unconsumed fling is claimed with true even when the header cannot move.
			flingIfScrollable((int) velocityY);
			return true;
		}
		return false;
	}

	@Override
	public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
		return flingIfScrollable((int) velocityY);
	}

	@Override
	public void onNestedScrollAccepted(View child,  View target,  int axes) {
		parentHelper.onNestedScrollAccepted(child,target,axes);
		if(nestedChild != null)
			nestedChild.startNestedScroll(SCROLL_AXIS_VERTICAL);
	}

	/**
	 * Left empty so that focus changes inside the child do not make this ScrollView scroll to
	 * them.
	 */
	@Override
	public void requestChildFocus( View child,  View focused) {
	}

	@Override
	public void onStopNestedScroll( View child) {
		snapping = true;
		// The snap threshold is half the header. With headerHeight 120, scrollY 70 snaps to 120
		// and scrollY 60 snaps back to 0.
		if (getScrollY() > headerHeight / 2) {
			smoothScrollBy(0, (headerHeight - getScrollY()));
		} else {
			smoothScrollBy(0, -getScrollY());
		}
		snapping = false;
	}

	@Override
	public int getNestedScrollAxes() {
		return parentHelper.getNestedScrollAxes();
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent ev) {
		super.onInterceptTouchEvent(ev);
		// Always returns false so touches reach the child. The super call still updates
		// ScrollView's own touch tracking.
		return false;
	}

	public void setNestedScrollingChild(NestedScrollingChild child){
		this.nestedChild = child;
	}

	public void initView(Context context) {
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		parentHelper = new NestedScrollingParentHelper(this);
		headerHeight = (int) context.getResources().getDimension(R.dimen.default_public_top_hei);
	}
}
