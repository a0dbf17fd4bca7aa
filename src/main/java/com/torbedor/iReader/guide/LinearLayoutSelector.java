/*
 * Linear layout that draws a faint black overlay over itself and its children while pressed. Touch
 * down and up set the pressed flag, and dispatchDraw paints the overlay after the children.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutSelector extends LinearLayout {

	public Paint overlayPaint;
	public boolean pressed = false;
	
	public LinearLayoutSelector(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		overlayPaint = new Paint();
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		// Children are drawn first so the overlay lies on top of them.
		super.dispatchDraw(canvas);
		if(pressed) {
			// Alpha 30 out of 255 gives a faint darkening across the full bounds.
			overlayPaint.setARGB(30, 0, 0, 0);
			canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean touchResult;
		touchResult = super.dispatchTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			break;

		case MotionEvent.ACTION_UP:
			setPressed(false);
			break;
		}
		return touchResult;
	}
	
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		this.pressed = pressed;
		// Forces a redraw so the overlay appears or disappears at once.
		invalidate();
	}
	
	public LinearLayoutSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

}
