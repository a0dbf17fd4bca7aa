/*
 * Relative layout that draws a faint black overlay over its children while pressed, gated by
 * canPress. Touch down and up drive the pressed flag, and dispatchDraw paints the overlay after
 * the children.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutSelector extends RelativeLayout {

	public Paint overlayPaint;
	public boolean pressed = false;
	public boolean canPress = true;
	
	public RelativeLayoutSelector(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		overlayPaint = new Paint();
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Both flags must be set; with canPress false, presses still update the flag but no
		// overlay is drawn.
		if(canPress && pressed) {
			// Alpha 20 out of 255, lighter than the overlay in LinearLayoutSelector.
			overlayPaint.setARGB(20, 0, 0, 0);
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
	
	public void setCanPress(boolean canPress) {
		// Also disables the view, so setCanPress(false) changes both the overlay and the view's
		// enabled state.
		setEnabled(canPress);
		this.canPress = canPress;
	}
	
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		this.pressed = pressed;
		invalidate();
	}
	
	public RelativeLayoutSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

}
