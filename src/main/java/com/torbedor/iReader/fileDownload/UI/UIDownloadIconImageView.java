/*
 * Image view that darkens itself while pressed: touch down and touch up toggle a pressed flag, and
 * each change triggers a redraw that lays a translucent black rectangle over the drawn image.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class UIDownloadIconImageView extends AppCompatImageView {

	public boolean pressed;
	public Paint paint;

	public UIDownloadIconImageView(Context context) {
		super(context);
		initPaint();
	}

	public UIDownloadIconImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public UIDownloadIconImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pressed) {
			// An alpha of 0x1E is 30 out of 255, roughly 12 percent black, drawn over the whole
			// clip area after the normal drawing.
			paint.setARGB(0x1E, 0x00, 0x00, 0x00);
			canvas.drawRect(canvas.getClipBounds(), paint);
		}

	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The touch is dispatched first, so normal click handling runs before the pressed look is
		// set from the action.
		boolean ret = super.dispatchTouchEvent(event);
		
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
			setPressed(false);
			break;
		default:
			break;
		}

		return ret;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		this.pressed = pressed;
		
		// postInvalidate lets the redraw be requested from any thread.
		postInvalidate();
	}
}
