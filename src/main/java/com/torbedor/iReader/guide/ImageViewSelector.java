/*
 * Image view that darkens itself while pressed by applying a color-matrix filter, unless pressing
 * has been turned off with setCanPress.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewSelector extends AppCompatImageView {

	public ColorMatrixColorFilter grayFilter;
	
	public boolean canPress = true;

	public ImageViewSelector(Context context) {
		this(context, null);
		initGrayFilter();
	}
	
	private void initGrayFilter() {
		ColorMatrix matrix = new ColorMatrix();
		// Scales red, green and blue to 80 percent with a small offset and leaves alpha unchanged;
		// a channel at 255 becomes about 204.
		float[] matrixArray = {
				0.8f, 0, 0, 0, 0.7f, 
				0, 0.8f, 0, 0, 0.7f, 
				0, 0, 0.8f, 0, 0.7f, 
				0, 0, 0, 1, 0 };
		matrix.set(matrixArray);
		grayFilter = new ColorMatrixColorFilter(matrix);
	}
	
	@Override     
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean touchResult;
		// Super handles the event first and its result is returned unchanged; the pressed state is
		// then forced on for a down event and off for an up event.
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
	
	/**
	 * Disabling the view and clearing canPress together stop the filter from being applied on
	 * later presses.
	 */
	public void setCanPress(boolean canPress) {
		setEnabled(canPress);
		this.canPress = canPress;
	}
	
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// Every other case, including a release or canPress being false, removes the filter.
		if(canPress && pressed) {
			setColorFilter(grayFilter);
		}else{
			clearColorFilter();
		}
	}

	
	public ImageViewSelector(Context context, AttributeSet attrs) {
		this(context, attrs, 0);		
		initGrayFilter();
	}
	
	public ImageViewSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGrayFilter();
	}
}
