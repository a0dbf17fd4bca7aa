/*
 * Draws a guide hint: an arrow bitmap stretched across a strip near the top of the view, and a
 * hand bitmap that slides sideways over it. playAnimation starts the inner SlideAnimation. Its
 * applyTransformation writes the shared progress field and invalidates, so each onDraw places the
 * hand from that value. setFlag chooses the direction and, when not reversed, a different arrow
 * image.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideShelfToOnlineView extends View {
	public Bitmap arrowBitmap;
	public Bitmap handBitmap;
	/**
	 * These pixel sizes are computed once, when the class loads, from the application context, and
	 * every instance shares them.
	 */
	public static int topOffset = Util.dipToPixel2(APP.getAppContext(), 3);
	public static int slideHeight = Util.dipToPixel2(APP.getAppContext(), 23);
	public static int iconWidth = Util.dipToPixel2(APP.getAppContext(), 53);
	public static int edgePadding = Util.dipToPixel2(APP.getAppContext(), 10);
	public static int trackWidth = Util.dipToPixel2(APP.getAppContext(), 55);
	public SlideAnimation animation = new SlideAnimation();
	public float progress = 0;
	public boolean reverse;

	public GuideShelfToOnlineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBitmaps(context);
	}

	public GuideShelfToOnlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmaps(context);
	}

	public GuideShelfToOnlineView(Context context) {
		super(context);
		initBitmaps(context);
	}
	
	private void initBitmaps(Context context) {
		handBitmap = VolleyLoader.getInstance().get(context, R.drawable.guide_bookshelf_to_online_shou);
		arrowBitmap = VolleyLoader.getInstance().get(context, R.drawable.guide_bookshelf_to_online_jt);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(arrowBitmap, null, new Rect(0, topOffset, getWidth(), slideHeight + topOffset), null);
		// When reversed, the hand moves left to right starting at 0; otherwise it moves right to
		// left and ends at edgePadding. For example, with a 400 px width, trackWidth of 55 px and
		// edgePadding of 10 px, the span is 335, and progress 0.5 gives 167 when reversed and 10 +
		// 167 = 177 otherwise.
		int iconLeft =(int) (reverse ? (getWidth() - trackWidth - edgePadding) * progress : edgePadding + (getWidth() - trackWidth - edgePadding) * (1 - progress));
		canvas.drawBitmap(handBitmap, null, new Rect(iconLeft, 0, iconLeft + iconWidth, getHeight()), null);
	}


	public class SlideAnimation extends Animation {

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			progress = interpolatedTime;
			invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			setRepeatMode(RESTART);
			// Two repeats after the first run make three passes, about 6 seconds in total at the
			// 2000 ms duration set in playAnimation.
			setRepeatCount(2);
		}

	}

	public void playAnimation() {
		animation.setDuration(2000);
		startAnimation(animation);
	}

	public void setFlag(boolean reverse) {
		this.reverse = reverse;
		// Only the false case replaces the arrow; when reverse is true, the arrow loaded at
		// construction stays.
		if(!reverse){
			arrowBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.guide_slide_to_bookshelf);
		}
	}

}
