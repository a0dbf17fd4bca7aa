/*
 * Text view whose text is drawn through a graying color filter while pressed. Touch down and up
 * toggle the pressed state, and setPressed swaps the filter on the view's text paint.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewSelector extends AppCompatTextView {

	public ColorMatrixColorFilter grayFilter;

	private void initGrayFilter() {
		ColorMatrix matrix = new ColorMatrix();
		// Scales red, green and blue to 80 percent with a small offset and leaves alpha as it is.
		float[] matrixArray = { 0.8f, 0, 0, 0, 0.7f, 0, 0.8f, 0, 0, 0.7f, 0, 0, 0.8f, 0, 0.7f, 0, 0, 0, 1, 0 };
		matrix.set(matrixArray);
		grayFilter = new ColorMatrixColorFilter(matrix);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean touchResult;
		// The super result is returned unchanged; only down and up events change the pressed
		// state.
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
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			// The filter is set on the paint the text view draws its text with, so it changes the
			// text and not the background.
			getPaint().setColorFilter(grayFilter);
		} else {
			getPaint().setColorFilter(null);
		}
		// Changing the paint does not trigger a redraw on its own, so the view is invalidated
		// here.
		invalidate();
	}

	public TextViewSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGrayFilter();
	}

	public TextViewSelector(Context context) {
		super(context);
		initGrayFilter();
	}

}
