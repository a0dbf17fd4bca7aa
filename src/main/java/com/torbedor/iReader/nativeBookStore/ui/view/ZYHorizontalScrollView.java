/*
 * A horizontal scroll view that updates an app-wide flag through APP.setEnableScrollToRight as the
 * finger moves. It sets the flag true only when the content is already at its left edge and the
 * finger moves right. Every other gesture resets the flag to false. The same tracking runs in both
 * the intercept and the touch paths, so the flag is updated whichever of them receives the move
 * events. Scrolling behaviour itself is left to HorizontalScrollView.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.torbedor.iReader.app.APP;

public class ZYHorizontalScrollView extends HorizontalScrollView {
	
	public float lastTouchX;
	/**
	 * When false, both touch methods skip the tracking and leave the flag unchanged.
	 */
	public boolean intercept = true;

	public ZYHorizontalScrollView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!intercept)
			return super.onInterceptTouchEvent(ev);
		float eventX = ev.getX();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			APP.setEnableScrollToRight(false);
			lastTouchX = eventX;
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive value means the finger moved left. Example: lastTouchX 100 and eventX 130
			// give -30, a rightward drag, so at scrollX 0 the flag becomes true.
			int scrollX = (int) (lastTouchX - eventX);
			lastTouchX = eventX;
			if (getScrollX() == 0 && scrollX < 0) {
				APP.setEnableScrollToRight(true);
				return super.onInterceptTouchEvent(ev);
			} else {
				APP.setEnableScrollToRight(false);
			}
			break;

		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!intercept)
			return super.onTouchEvent(ev);
		float eventX = ev.getX();

		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			APP.setEnableScrollToRight(false);
			lastTouchX = eventX; 
			break;
		case MotionEvent.ACTION_MOVE:
			int scrollX = (int) (lastTouchX - eventX);
			lastTouchX = eventX;
			// Same left-edge test as in the intercept path, applied to move events delivered
			// directly to this view.
			if (getScrollX() == 0 && scrollX < 0) {
				
				APP.setEnableScrollToRight(true);
			} else {
				APP.setEnableScrollToRight(false);
			}

			break;

		}
		return super.onTouchEvent(ev);
	}
	
	public ZYHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public ZYHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	public void setIntercept(boolean intercept){
		this.intercept = intercept;
	}

}
