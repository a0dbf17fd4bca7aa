/*
 * Lays full-size child pages side by side in a horizontal strip and lets the user swipe between
 * them one page at a time. At rest the scroll offset equals curScreen times the view width.
 * onMeasure and setToScreen jump to that offset directly, while snapToScreen starts a Scroller
 * animation that computeScroll advances frame by frame. onInterceptTouchEvent and onTouchEvent
 * share touchState and lastMotionX. A horizontal drag past the touch slop is taken from the
 * children, dragged with scrollBy, and then flung or snapped on release. When
 * isNotifyScrollFinished is set, one extra trailing page is appended, and a forward fling from the
 * page before it reports onPageScrollEnd instead of moving on.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ThemeScrollLayout extends ViewGroup {

	public static final int TOUCH_STATE_REST = 0;
	public static final int TOUCH_STATE_SCROLLING = 1;

	/**
	 * Fling threshold in pixels per second, since onTouchEvent computes velocity over 1000 ms;
	 * above it a release moves one page however short the drag was.
	 */
	public static final int SNAP_VELOCITY = 200;

	public Scroller scroller;
	public int curScreen;
	public int defaultScreen = 0;
	public float lastMotionX;

	public int touchState = TOUCH_STATE_REST;
	public int touchSlop;
	public VelocityTracker velocityTracker;
	public ScrollPageChangeListener scrollPageChangeListener;

	public Context context;
	/**
	 * Decoded page bitmaps kept so recycleBitmaps can free them; it starts null and is not created
	 * here, so bitmaps are tracked only once a caller assigns a list.
	 */
	public ArrayList<Bitmap> pageBitmaps;

	/**
	 * Controls both whether addPageImages appends a trailing extra page and whether
	 * getIndicatorLayoutCount and the fling logic treat the last child as that page; set it before
	 * adding pages so both agree.
	 */
	public boolean isNotifyScrollFinished = true;

	public ThemeScrollLayout(Context context) {
		super(context);
		initScrollLayout(context);
	}

	public ThemeScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollLayout(context);
	}

	public ThemeScrollLayout(Context context, AttributeSet attest, int defaultStyle) {
		super(context, attest, defaultStyle);
		initScrollLayout(context);
	}

	private void initScrollLayout(Context context) {
		curScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		scroller = new Scroller(context);
		this.context = context;
	}

	/**
	 * Pages are appended after existing children, so a second call adds a second set; whether the
	 * extra page is added depends on the flag at call time.
	 */
	public void addPageImages(final int[] imageIds) {
		for (int imageId : imageIds) {
			addView(createPageImage(imageId));
		}

        if (isNotifyScrollFinished) {
            addView(createPageImage(R.drawable.tp_tab_unselected));
        }
    }

	private ImageView createPageImage(int imageId) {
		final ImageView pageImage = new ImageView(context);
		// Falls back to the drawable resource when the loader returns null, when no pageBitmaps
		// list exists, or when loading throws.
		try {
			Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), imageId);
			if (bitmap != null && pageBitmaps != null) {
				pageImage.setImageBitmap(bitmap);
				pageBitmaps.add(bitmap);
			} else {
				pageImage.setImageResource(imageId);
			}
		} catch (Exception e) {
			pageImage.setImageResource(imageId);
		}

		pageImage.setScaleType(ImageView.ScaleType.FIT_XY);
		pageImage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return pageImage;
	}

	public void recycleBitmaps() {
		try {
			// Views are removed before recycling so no ImageView still draws a recycled bitmap;
			// afterwards pageBitmaps is null and later pages load from resources.
			removeAllViews();

			if (pageBitmaps != null) {
				for (final Bitmap bm : pageBitmaps) {
					if (bm != null && !bm.isRecycled()) {
						bm.recycle();
					}
				}

				pageBitmaps = null;
			}
		} catch (Exception e) {
			LOG.I("LOG", "CleanUpBitmap Exception:" + e.getMessage());
		}
	}

	@Override
	public void computeScroll() {
		// Each call during drawing moves to the Scroller's next position, and postInvalidate
		// schedules another frame until computeScrollOffset reports the animation done.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public int getCurScreen() {
		return curScreen;
	}

	/**
	 * Counts real pages only, leaving out the trailing extra page added when
	 * isNotifyScrollFinished is set.
	 */
	public int getIndicatorLayoutCount() {
        if (isNotifyScrollFinished) {
            return getChildCount() - 1;
        }

        return getChildCount();
    }

    @Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		final int action = ev.getAction();
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) {
			Log.i("" , "onInterceptTouchEvent  return true");
			return true;
		}

		final float x = ev.getX();

		switch (action) {
		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(lastMotionX - x) ;

			if (xDiff > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
			}
	    	break;

		case MotionEvent.ACTION_DOWN:
			lastMotionX = x;
			// A touch while a snap is still animating counts as scrolling at once, so a moving
			// page can be caught without first passing the slop.
			touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = TOUCH_STATE_REST;
			break;
		}
		
		if(touchState != TOUCH_STATE_REST){
			Log.i("" , "mTouchState != TOUCH_STATE_REST  return true");
		}

		return touchState != TOUCH_STATE_REST;
	}

	@Override
	public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		// Children are repositioned on every layout pass, so pages added later are placed too.
		int childLeft = 0;
		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				// With a 720-pixel-wide layout, page 2 spans 1440 to 2160 and is shown when
				// scrollX is 1440; GONE children take no slot.
				childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int width = MeasureSpec.getSize(widthMeasureSpec);

		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			// Measuring children with this layout's own specs makes each MATCH_PARENT page exactly
			// as wide as the layout, which the page-offset arithmetic relies on.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		
		scrollTo(curScreen * width, 0);
	}

	/**
	 * according to the user's finger, automatically restore a screen
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (null == velocityTracker) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}

			if (!scroller.isFinished()) {
				scroller.abortAnimation();

			}

			lastMotionX = x;

			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left, which scrolls toward later pages.
			int deltaX = (int) (lastMotionX - x);
			if (canScroll(deltaX)) {
				if (null != velocityTracker) {
					velocityTracker.addMovement(event);
				}

				lastMotionX = x;
				scrollBy(deltaX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			if (null != velocityTracker) {
				velocityTracker.addMovement(event);
				// Pixels per second; positive means the finger moved right, toward earlier pages.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();

			}

			if (velocityX > SNAP_VELOCITY && curScreen > 0) {
				snapToScreen(curScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && curScreen < (getChildCount() - 1)) {
				// From the page before the extra page, a forward fling calls onPageScrollEnd and
				// snaps back to the current page; without the extra page it moves on as usual.
				if (curScreen == (getChildCount() - 2)) {
                    if (isNotifyScrollFinished) {
                        if (null != scrollPageChangeListener) {
                            scrollPageChangeListener.onPageScrollEnd();
                        }
                        snapToScreen(curScreen);
                    } else {
                        snapToScreen(curScreen + 1);
                    }
                } else {
                    snapToScreen(curScreen + 1);
                }
            } else {
				// Slow releases settle on whichever page covers more than half the view.
				snapToDestination();
			}

			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}

			touchState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
		}

		return true;
	}

	/**
	 * Stops drags past the first page or past (childCount - 1) * width, a bound that includes the
	 * trailing extra page.
	 */
	private boolean canScroll(int dx) {
		if (getScrollX() <= 0 && dx < 0) {
			return false;
		}

		if (getScrollX() >= ((getChildCount() - 1) * getWidth()) && dx > 0) {
			return false;
		}

		return true;
	}

	public void setIsNotifyScrollFinished(boolean notify) {
        isNotifyScrollFinished = notify;
    }

	public void setOnScrollPageChangeListener(ScrollPageChangeListener scrollPageChangeListener) {
		this.scrollPageChangeListener = scrollPageChangeListener;
	}

	/**
	 * Jumps without animation and without notifying the listener; the index is clamped to existing
	 * children.
	 */
	public void setToScreen(int whichScreen) {
		curScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		scrollTo(curScreen * getWidth(), 0);
	}

	/**
	 * Re-running initScrollLayout builds a fresh Scroller, dropping any running animation.
	 */
	public void reset(Context context) {
		curScreen = 0;
		defaultScreen = 0;
		initScrollLayout(context);
	}

	public void snapToScreen(int whichScreen) {		
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// Does nothing, not even the listener call, when already at the target offset.
		if (getScrollX() != (whichScreen * getWidth())) {
			final int delta = (whichScreen * getWidth()) - getScrollX();
			// Duration is twice the distance in milliseconds: moving 720 pixels takes 1440 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			
			curScreen = whichScreen;
			
			invalidate();

			if (null != scrollPageChangeListener) {
				scrollPageChangeListener.onPageSelected(curScreen);
			}
		}
	}

	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Rounds to the nearest page: with width 720, scrollX 400 gives (400 + 360) / 720 = 1,
		// while scrollX 300 gives 660 / 720 = 0.
		final int whichScreen = (getScrollX() + (screenWidth / 2)) / screenWidth;
		snapToScreen(whichScreen);
	}

	public interface ScrollPageChangeListener {
		public void onPageSelected(int newSelectedIndex);

		public void onPageScrollEnd();
	}
}
