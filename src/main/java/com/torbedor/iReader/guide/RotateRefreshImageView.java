/*
 * Image view that spins its drawable one full turn per 400 ms cycle, repeating without end once
 * started. The animation writes its 0-to-1 progress into the rotation field and invalidates.
 * onDraw rotates the canvas by that fraction of 360 degrees and clears the animation when the
 * spinning flag is set and the progress sits exactly at a whole turn. The animation is started
 * only from stopSpinning.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateRefreshImageView extends AppCompatImageView {
	public RefreshRotateAnimation animation;
	public float rotation;
	/**
	 * Flag checked in onDraw to end the animation at an exact whole turn; startSpinning and
	 * stopSpinning both set it.
	 */
	public boolean spinning = false;

	public RotateRefreshImageView(Context context) {
		super(context);
		initAnimation();
	}

	private void initAnimation() {
		animation = new RefreshRotateAnimation();
		animation.setDuration(400);
	}

	public RotateRefreshImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Rotates about the center; e.g. progress 0.25 gives 90 degrees.
		canvas.rotate(rotation * 360, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);

		// The comparison is exact, so only a progress of exactly 0 or 1, where the image is
		// upright, ends the animation.
		if (spinning && (rotation == 0f || rotation == 1f)) {
			clearAnimation();
		}
	}

	public void startSpinning() {
		spinning = true;
	}

	public void stopSpinning() {
		spinning = true;
		startAnimation(animation);
	}

	public class RefreshRotateAnimation extends Animation {
		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);

			setFillAfter(true);
			// Restart mode with an infinite count begins each cycle again from 0, so the spin
			// keeps going in one direction.
			setRepeatMode(RESTART);
			setRepeatCount(INFINITE);
			setInterpolator(new LinearInterpolator());
		}

		@Override
		public void applyTransformation(float interpolatedTime,
				Transformation transforms) {
			// Progress equals the linear interpolated time, so the turn speed is constant.
			setRotationProgress(RotateRefreshImageView.this, interpolatedTime);
			invalidate();
		}
	}

	public static float setRotationProgress(RotateRefreshImageView refreshImageView, float degree) {
		return refreshImageView.rotation = degree;
	}
}
