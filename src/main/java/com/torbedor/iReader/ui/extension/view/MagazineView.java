/*
 * Slides this layout's children sideways as the finger drags, then animates them either back to
 * rest or out to maxOffset, telling a listener when the outward slide ends. Move events update
 * offset, kept between -maxOffset and 0, and redraw. On release, animateFling picks MODE_OPENING
 * or MODE_CLOSING and a duration, then starts FlipAnimation. FlipAnimation only writes progress
 * and invalidates; dispatchDraw turns mode, offset and progress into the canvas shift.
 * animateFling and flipBack set STATE_BUSY, the animation's end sets idle, and onTouchEvent
 * swallows events while busy.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;

/**
 * 趴在第一面上滑动，第一面翻滚效果View的高级控件
 * 
 */
public class MagazineView extends RelativeLayout {
	
	public class FlipAnimation extends Animation{
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// Runs from 0 to 1 over the duration; with the overshoot interpolator it briefly
			// passes 1.
			progress = interpolatedTime;
			invalidate();
		}
		
		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			
			// Keeps applying the final progress after the end, so a closed page stays shifted by
			// maxOffset.
			setFillAfter(true);
			setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					state = STATE_IDLE;
					if (mode == MODE_OPENING) {
						// Zeroes the drag values so the next gesture starts from rest.
						clearAnimation();
						offset = 0;	
						totalDistance = 0;
						progress = 0;
					}
					
					if (mode == MODE_CLOSING && callback != null) {
						// Posted so the listener runs after this animation callback has returned.
						post(new Runnable() {
							public void run() {
								callback.onFlipEnd();
							}
						});
					}
				}
			});
		}
	}
	
	public void setOnTouchCallBackListener(OnFlipListener callback){
		this.callback = callback;
	}
	
	//回调接口
	public interface OnFlipListener {
		public void onFlipEnd();
	}

	public static final int STATE_IDLE = 0;
	public static final int STATE_BUSY = 1;
	public static final int MODE_OPENING = 10;
	public static final int MODE_CLOSING = 11;	
	public static final long ANIMATION_DURATION = 300;
	public static final int VELOCITY_DIVISOR = 2;
	/**
	 * One instance is reused; each start sets its mode, duration and interpolator first.
	 */
	public FlipAnimation animation = new FlipAnimation();
	public int mode = MODE_CLOSING;
	public int state;
	public float progress;
	public VelocityTracker velocityTracker;
	public Paint paint;
	public int touchSlop;
	/**
	 * Full slide distance in pixels: 40dp plus BookImageView.viewWidth.
	 */
	public int maxOffset;
	public float offset;
	/**
	 * Sum of absolute moves, so dragging back and forth still adds up.
	 */
	public float totalDistance;
	public float lastTouchX;
	
	public Point downPoint = new Point();
	public Point movePoint = new Point();
	
	public OnFlipListener callback;
	
	public MagazineView(Context context) {
		super(context);
		init(context);
	}
	
	public MagazineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Starts fully shifted at progress 1, then slides back to rest over 300 ms; state stays idle,
	 * so touches are still handled meanwhile.
	 */
	public void resetPage() {
		this.mode = MODE_OPENING;
		this.state = STATE_IDLE;
		clearAnimation();
		offset = -maxOffset;
		progress = 1;
		animation.setDuration(ANIMATION_DURATION);
		startAnimation(animation);
	}

	private void init(Context context) {
		touchSlop = Util.dipToPixel(context, 5);
		maxOffset = Util.dipToPixel(context, 40) + BookImageView.viewWidth;
		paint = new Paint();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		float f;
		
		if (mode == MODE_CLOSING) {
			// Goes from |offset| at progress 0 to maxOffset at 1; with maxOffset 200 and offset
			// -50, progress 0.5 gives 50 + 150 * 0.5 = 125.
			f = -offset + (maxOffset - Math.abs(offset)) * this.progress;
		}
		else {
			// Goes from |offset| down to 0 as progress reaches 1.
			f = -offset * (1 - this.progress);
		}

		canvas.translate(f, 0);
		super.dispatchDraw(canvas);
	}

	private void animateFling(int velocity) {
		state = STATE_BUSY;
		
		// Twice this scaled minimum fling velocity separates a fast rightward fling from a slow
		// release.
		int v = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
		
		// 松手时，如果翻页则翻页
		if (offset > touchSlop){
			animation.setInterpolator(new OvershootInterpolator(1.5F));
			mode = MODE_OPENING;
			animation.setDuration((long) (Math.abs(offset) * ANIMATION_DURATION / maxOffset));
		}
		else {
			animation.setInterpolator(new LinearInterpolator());
			// 快速滑动也要翻页
			if (totalDistance >= touchSlop 
					&& (Math.abs(offset)) <= this.maxOffset / 2
					&& ((velocity <= (v << 1)) || (offset >= 0))) {
				mode = MODE_OPENING;
				// Duration scales with the distance left; with maxOffset 200 and offset -50,
				// returning takes 50 * 300 / 200 = 75 ms, closing 150 * 300 / 200 = 225 ms.
				animation.setDuration((long) (Math.abs(offset) * ANIMATION_DURATION / maxOffset));
			}
			else {
				mode = MODE_CLOSING;
				animation.setDuration((long) ((maxOffset - Math.abs(offset)) * ANIMATION_DURATION / maxOffset));
			}
		}

		startAnimation(animation);
	}

	/**
	 * Ignored while an animation marked busy runs; otherwise slides from rest to maxOffset over
	 * the full duration.
	 */
	public void flipBack() {
		if (state != STATE_BUSY) {
			this.mode = MODE_CLOSING;
			this.state = STATE_BUSY;
			this.offset = 0;
			this.progress = 0;
			animation.setDuration(ANIMATION_DURATION);
			startAnimation(animation);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			lastTouchX = event.getX();
			downPoint.x = (int) event.getX();
			downPoint.y = (int) event.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			movePoint.x = (int) event.getX();
			movePoint.y = (int) event.getY();
			int dis = Util.calculateA2B(downPoint, movePoint);
			float gra = Util.calculateGradient(downPoint, movePoint);
			// Takes over a move only after it travels touchSlop from the down point and
			// Util.calculateGradient's value exceeds 2 in magnitude; otherwise children keep the
			// events.
			if (dis >= touchSlop) {
				if(Math.abs(gra)> 2){
					return true;
				}
			}
			break;
		}

		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 翻页动画过程中，不处理
		if (this.state == STATE_BUSY) {
			return true;
		}

		float x = event.getX();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Stops any running animation before the new drag.
			this.clearAnimation();
			offset = 0;
			totalDistance = 0;
			this.lastTouchX = x;
			
			
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			velocityTracker.addMovement(event);

			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// A rightward move gives a negative diff, pushing offset toward -maxOffset.
			float diff = this.lastTouchX - x;

			totalDistance += Math.abs(diff);

			if (offset > 0) {
				offset += (diff / VELOCITY_DIVISOR);
			}
			else {
				offset += diff;
			}

			if (offset > 0) {
				offset = 0;
			}
			if (offset < -maxOffset) {
				offset = -maxOffset;
			}

			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			
			velocityTracker.addMovement(event);
			
			lastTouchX = x;
			
			this.invalidate();
			break;
		}
		case MotionEvent.ACTION_UP: {
			int velocity = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// Units of 1000 give pixels per second; positive X velocity means rightward.
				velocityTracker.computeCurrentVelocity(1000);

				velocity = (int) velocityTracker.getXVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
			}
			// detect fling
			animateFling(velocity);
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		}
		// Consumes every event so the gesture keeps coming here.
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Returns the tracker to the pool if the view is detached mid-gesture.
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
	
}
