/*
 * Animates five guide images out from the middle of the view into a spread layout over one second,
 * with a fixed slogan image at the bottom. The bitmaps are fetched once in the constructors.
 * SloganAnimation writes its interpolated time into progress and invalidates, and onDraw derives
 * every position and the shared scale from progress alone. Each item moves over a window 0.6 of
 * the animation long, with the windows starting 0.1 apart, so the items leave one after another.
 * onDraw dereferences all six bitmaps, so each must have loaded.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class UserGuideSlogan extends View {

	public Bitmap sloganBitmap;
	public Bitmap item1Bitmap;
	public Bitmap item2Bitmap;
	public Bitmap item3Bitmap;
	public Bitmap item4Bitmap;
	public Bitmap item5Bitmap;
	public float progress;

	/**
	 * frameCount / 6 equals 1 / 0.6, which turns 0.6 of progress into one full 0-to-1 movement.
	 */
	public final int frameCount = 10;//动画切换的帧数

	public SloganAnimation sloganAnimation;

	public UserGuideSlogan(Context context) {
		super(context);
		loadBitmaps();
	}

	public UserGuideSlogan(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	public UserGuideSlogan(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadBitmaps();
	}

	private void loadBitmaps() {
		sloganBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_slogan);
		item1Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_01);
		item2Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_02);
		item3Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_03);
		item4Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_04);
		item5Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_05);

		sloganAnimation = new SloganAnimation();
		sloganAnimation.setDuration(1000);
	}

	public class SloganAnimation extends Animation {

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			progress = interpolatedTime;

			invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Every item grows from 0.2 to full size; at progress 0.3 the scale is 0.2 + 0.24 = 0.44.
		float scale = 0.2F + 0.8F * progress;
		float startX = 0;
		float startY = 0;
		
		canvas.save();
		{
			startX = (getWidth() - item1Bitmap.getWidth()) / 2;
			startY =  Util.dipToPixel(getContext(), 105);

			if (progress <= 0.6F) {
				// Slides from centered to the left edge: at progress 0.3 the factor is 1 - 0.3 *
				// 10 / 6 = 0.5, halfway.
				startX *= (1F - progress * frameCount / 6F);
			}

			if (progress > 0.6F) {
				startX = 0;
			}

			canvas.scale(scale, scale);
			// Positions are divided by the scale because canvas.scale also scales coordinates, so
			// the bitmap's top-left lands at (startX, startY) in view pixels.
			canvas.drawBitmap(item1Bitmap, startX / scale, startY / scale, null);

		}
		canvas.restore();

		canvas.save();
		{
			startX = (getWidth() - item2Bitmap.getWidth()) / 2;
			startY =  Util.dipToPixel(getContext(), 105);

			if (progress > 0.1F && progress <= 0.7F) {
				// Between 0.1 and 0.7, item 2 moves from centered at 105 dp to 12 dp from the left
				// and 45 dp from the top, and stays there.
				startX = (getWidth() - item2Bitmap.getWidth()) / 2 - ((getWidth() - item2Bitmap.getWidth()) / 2 - Util.dipToPixel(getContext(), 12)) * ((progress - 0.1F) * frameCount / 6F);
				startY = Util.dipToPixel(getContext(), 105) - Util.dipToPixel(getContext(), 60) * ((progress- 0.1F) * frameCount / 6F);
			}

			if (progress > 0.7F) {
				startX = Util.dipToPixel(getContext(), 12);
				startY =  Util.dipToPixel(getContext(), 45);
			}

			canvas.scale(scale, scale);
			canvas.drawBitmap(item2Bitmap, startX / scale, startY / scale, null);

		}
		canvas.restore();

		canvas.save();
		{
			startX = (getWidth() - item3Bitmap.getWidth()) / 2;
			startY =  Util.dipToPixel(getContext(), 100);

			if (progress > 0.2F && progress <= 0.8F) {
				// Item 3 rises from 100 dp to the top edge between 0.2 and 0.8.
				startY = Util.dipToPixel(getContext(), 100) * (1 - (progress - 0.2F) * frameCount / 6F);
			}

			if (progress > 0.8F) {
				startY = 0;
			}

			canvas.scale(scale, scale);
			canvas.drawBitmap(item3Bitmap, startX / scale, startY / scale, null);

		}
		canvas.restore();

		canvas.save();
		{
			startX = (getWidth() - item4Bitmap.getWidth()) / 2;
			startY =  Util.dipToPixel(getContext(), 105);

			if (progress > 0.3F && progress <= 0.9F) {
				// Item 4 mirrors item 2 toward 12 dp from the right edge between 0.3 and 0.9.
				startX = (getWidth() - item4Bitmap.getWidth()) / 2 + (getWidth() - item4Bitmap.getWidth() - Util.dipToPixel(getContext(), 12) - (getWidth() - item4Bitmap.getWidth()) / 2) * ((progress - 0.3F) * frameCount / 6F);
				startY = Util.dipToPixel(getContext(), 105) - Util.dipToPixel(getContext(), 60) * ((progress - 0.3F) * frameCount / 6F);
			}

			if (progress > 0.9F) {
				startX = getWidth() - item4Bitmap.getWidth() - Util.dipToPixel(getContext(), 12);
				startY = Util.dipToPixel(getContext(), 45);
			}

			canvas.scale(scale, scale);
			canvas.drawBitmap(item4Bitmap, startX / scale, startY / scale, null);

		}
		canvas.restore();

		canvas.save();
		{
			startX = (getWidth() - item5Bitmap.getWidth()) / 2;
			startY = Util.dipToPixel(getContext(), 105);

			if (progress > 0.4F && progress <= 1F) {
				// Item 5 slides from centered to flush with the right edge between 0.4 and 1, at a
				// fixed 105 dp height.
				startX = (getWidth() - item5Bitmap.getWidth()) / 2 + (getWidth() - item5Bitmap.getWidth() - (getWidth() - item5Bitmap.getWidth()) / 2) * ((progress - 0.4F) * frameCount / 6F);
			}

			canvas.scale(scale, scale);
			canvas.drawBitmap(item5Bitmap, startX / scale, startY / scale, null);

		}
		canvas.restore();

		canvas.save();
		{
			startX = (getWidth() - sloganBitmap.getWidth()) / 2;
			// The slogan is drawn unscaled, centered and touching the bottom edge.
			startY = getHeight() - sloganBitmap.getHeight();

			canvas.drawBitmap(sloganBitmap, startX, startY, null);

		}
		canvas.restore();
	}
	
	
	/**
	 * Clearing first makes the animation restart from zero when it is already running.
	 */
	public void playGuideAnimation(){
		clearAnimation();
		startAnimation(sloganAnimation);
	}
}
