/*
 * Image view that flips its drawable by 180 degrees with a 300 ms linear animation. rotateForward
 * and rotateBackward set the direction and restart the same animation. The animation writes a
 * 0-to-1 progress into the rotation field and invalidates, and onDraw rotates the canvas by that
 * progress before the image is drawn. The Transformation is left untouched, so the turn comes only
 * from onDraw.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateMagazineImageView extends AppCompatImageView {

	public MagazineRotateAnimation animation;
	/**
	 * Progress from 0 to 1, which onDraw maps to 0 to 180 degrees.
	 */
	public float rotation;
	public boolean forward = false;

	public RotateMagazineImageView(Context context) {
		super(context);

		initAnimation();
	}

	private void initAnimation() {
		animation = new MagazineRotateAnimation();
		animation.setDuration(300);
	}

	public RotateMagazineImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAnimation();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Rotates about the view's center; e.g. progress 0.5 gives 90 degrees.
		canvas.rotate(rotation * 180, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}

	public void rotateForward() {
		forward = true;
		// Clearing first restarts the shared animation from its beginning, even if it is still
		// running.
		clearAnimation();
		startAnimation(animation);
	}

	public class MagazineRotateAnimation extends Animation {
		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);

			// Keeps the final state after the animation ends, so the image stays at its end angle.
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
		}

		@Override
		public void applyTransformation(float interpolatedTime,
				Transformation transforms) {
			if (isForward(RotateMagazineImageView.this)) {
				setRotationProgress(RotateMagazineImageView.this, interpolatedTime);
			} else {
				// Backward runs the progress from 1 down to 0, so it starts at the flipped angle
				// whatever the current angle is.
				setRotationProgress(RotateMagazineImageView.this, 1f - interpolatedTime);
			}
			invalidate();
		}
	}

	public void rotateBackward() {
		forward = false;
		clearAnimation();
		startAnimation(animation);
	}

	public static boolean isForward(RotateMagazineImageView rotateImageView) {
		return rotateImageView.forward;
	}
	
	public static float setRotationProgress(RotateMagazineImageView rotateImageView, float degree) {
		// Assigns the new progress and returns it.
		return rotateImageView.rotation = degree;
	}
}
