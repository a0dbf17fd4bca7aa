/*
 * Plays a looping pulse around its children for a guide screen. PulseAnimation writes its
 * interpolated time into progress and invalidates, and dispatchDraw turns progress into two
 * phases. In the first 30% of each 3-second cycle the children wobble as the canvas rotates about
 * the center. For the rest of the cycle, expanding, fading white circles are drawn over them.
 * startGuideAnimation restarts the loop, and resetProgress stops it and redraws at rest.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public class UserGuideLayout extends FrameLayout {

	public float progress;
	public PulseAnimation pulseAnimation;
	public Paint paint;

	public final int rotateDegrees = 20;

	public UserGuideLayout(Context context) {
		super(context);
		initPaintAndAnimation();
	}

	public UserGuideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaintAndAnimation();
	}

	public UserGuideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaintAndAnimation();
	}

	private void initPaintAndAnimation() {
		paint = new Paint();
		paint.setColor(0x40FFFFFF);
		paint.setStyle(Paint.Style.FILL);

		pulseAnimation = new PulseAnimation();
		pulseAnimation.setDuration(3000);
	}

	public class PulseAnimation extends Animation {

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			progress = interpolatedTime;

			invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);

			setRepeatMode(Animation.RESTART);
			// Makes the animation loop forever, restarting from zero each cycle.
			setRepeatCount(Animation.INFINITE);
		}

	}

	@Override
	public void dispatchDraw(Canvas canvas) {

		if (progress <= 0.3f) {
			// Maps progress 0 to 0.3 onto 0 to 1. The eight slices of 0.125 tilt to -20 degrees,
			// back, to +20, back, then repeat once. For example, progress 0.0375 gives 0.125, the
			// start of the second slice, a rotation of -20 degrees.
			float progress1 = progress * 10 / 3;
			
			if (progress1 < 0.125f) {
				canvas.rotate(-(progress1 * 8) * rotateDegrees, getWidth() / 2, getHeight() / 2);
			} else if (progress1 >= 0.125f && progress1 < 0.25f) {
				canvas.rotate(-(1 - (progress1 - 0.125f) * 8) * rotateDegrees, getWidth() / 2, getHeight() / 2);
			} else if (progress1 >= 0.25f && progress1 < 0.375f) {
				canvas.rotate((progress1 - 0.25f) * 8 * rotateDegrees, getWidth() / 2, getHeight() / 2);
			} else if (progress1 >= 0.375f && progress1 < 0.5f) {
				canvas.rotate((1 - (progress1 - 0.375f) * 8) * rotateDegrees, getWidth() / 2, getHeight() / 2);
			} else if (progress1 >= 0.5f && progress1 < 0.625f) {
				canvas.rotate(-((progress1 - 0.5f) * 8) * rotateDegrees, getWidth() / 2, getHeight() / 2);
			} else if (progress1 >= 0.625f && progress1 < 0.75f) {
				canvas.rotate(-(1 - (progress1 - 0.625f) * 8) * rotateDegrees, getWidth() / 2, getHeight() / 2);
			} else if (progress1 >= 0.75f && progress1 < 0.875f) {
				canvas.rotate((progress1 - 0.75f) * 8 * rotateDegrees, getWidth() / 2, getHeight() / 2);
			} else if (progress1 <= 1f) {
				canvas.rotate((1 - (progress1 - 0.875f) * 8) * rotateDegrees, getWidth() / 2, getHeight() / 2);
			}
		}

		// Children are drawn after the rotation so they wobble, and before the circles so the
		// circles cover them.
		super.dispatchDraw(canvas);

		if (progress >= 0.3F) {
			// Maps the remaining 70% of the cycle onto 0 to 1.
			float progress1 = (progress - 0.3f) * 10 / 7;

			if (progress1 > 0) {
				if (progress1 <= 0.65f) {
					float scale = progress1 / 0.65f;

					// First ring: alpha falls from 130 to 26 while the radius grows from width/6
					// to width/2; at 600 pixels wide that is 100 to 300.
					int alpha = (int) (130 * (0.2 + 0.8F * (1 - scale)));

					paint.setARGB(alpha, 255, 255, 255);
					canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 6 + getWidth() * 2 / 6 * scale, paint);
				}
			}

			if (progress1 >= 0.35f && progress1 < 1) {
				// The second ring starts when the phase is 0.35 in and fades from alpha 180 to 0
				// over the same radii, so the two rings overlap for a while.
				float scale = (progress1 - 0.35f) / 0.65f;

				int alpha = (int) (180 * (1 - scale));

				paint.setARGB(alpha, 255, 255, 255);
				canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 6 + getWidth() * 2 / 6 * scale, paint);

			}
		}
	}

	public void resetProgress() {
		clearAnimation();
		progress = 0;
		invalidate();
	}

	public void startGuideAnimation() {
		clearAnimation();
		startAnimation(pulseAnimation);
	}
}
