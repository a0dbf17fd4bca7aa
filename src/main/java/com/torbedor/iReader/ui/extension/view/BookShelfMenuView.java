/*
 * Draws an animated menu bitmap that swings open and shut. `open` and `close` set the direction
 * and restart the same `MenuAnimation`. The animation turns interpolated time into `progress`,
 * using an overshooting curve, and invalidates the view. `onDraw` then rotates the canvas by
 * `progress` times 180 degrees and scrolls by `progress` times `menuOffset`. A close also raises a
 * pending flag, so the listener hears about the end of that close exactly once.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.window.BookShelfWindowMenu;
import com.torbedor.read.R;

/**
 * 
 * 书架菜单view
 * 
 * */
public class BookShelfMenuView extends View{

	public Bitmap menuBitmap;
	public Paint paint;
	/**
	 * This defaults to twice the menu height and is replaced by `setMenuParams`.
	 */
	public float menuOffset;
	public float baseY;
	public float progress;

	public MenuAnimation menuAnimation = new MenuAnimation();
	public boolean opening = false;
	/**
	 * This is set only by `close` and cleared when the close finishes, so an opening animation
	 * never fires the listener.
	 */
	private boolean closeEndPending = false;
	public static final int ANIMATION_DURATION = 250;
	

	public class MenuAnimation extends Animation{

		@Override
		public void initialize(int width, int height, int parentWidth,int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// `setFillAfter(true)` keeps the final transformation applied after the animation
			// ends.
			setFillAfter(true);
			setDuration(ANIMATION_DURATION);
			// With tension 1.5, interpolated time briefly goes past 1. While opening, this pushes
			// the rotation beyond 180 degrees and the scroll beyond `menuOffset`. While closing,
			// it makes `progress` briefly negative.
			setInterpolator(new OvershootInterpolator(1.5f));
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			if(opening){
				progress = interpolatedTime;
			}else{
				progress = 1 - interpolatedTime;
				// The overshoot curve returns exactly 1 at completion, so this equality check
				// fires on the close's last frame.
				if(null != animationListener && interpolatedTime == 1f && closeEndPending){
					closeEndPending = false;
					animationListener.onAnimationEnd();
				}
			}
			invalidate();		
		}		
	}
	
	public BookShelfMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources();
	}
	
	public BookShelfMenuView(Context context) {
		super(context);
		initResources();
	}
	
	private void initResources(){
		paint = new Paint();
		menuOffset = 2 * BookShelfWindowMenu.menuHeight;
		menuBitmap = ((BitmapDrawable)APP.getResources().getDrawable(R.drawable.bookshelf_menu_open)).getBitmap();
	}
		
	public void open(){
		opening = true;		
		startAnimation(menuAnimation);
	}
	
	public void close(){
		opening = false;
		closeEndPending = true;
		startAnimation(menuAnimation);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The pivot is the horizontal centre, at a height of `baseY + menuOffset + width/2`. For
		// example, width 100, `baseY` 0 and `menuOffset` 80 give a pivot of (50, 130). At
		// `progress` 1 the bitmap is drawn upside down.
		canvas.rotate(progress * 180, getWidth()/2 , baseY + menuOffset + getWidth()/2);
		// Scrolling by `progress * menuOffset` lifts the bitmap, drawn at `baseY + menuOffset`, up
		// to `baseY` when fully open.
		scrollTo(0, (int) (progress * menuOffset) );
		canvas.drawBitmap(menuBitmap, 0, baseY + menuOffset , paint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Unless the menu is opening, a touch above the bitmap's top edge returns false, so the
		// event goes to the views beneath.
		if(!opening){
			if(event.getY() < baseY + menuOffset){
				return false;
			}else{
				return super.onTouchEvent(event);
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * This moves and swaps the bitmap without restarting the animation; the current `progress` is
	 * kept.
	 */
	public void setMenuParams(float menuOffset,float baseY,Bitmap bitmap){		
		this.baseY = baseY;
		this.menuOffset = menuOffset;
		this.menuBitmap = bitmap;
		invalidate();
	}
	
	public MenuAnimationListener animationListener; 
	
	public interface MenuAnimationListener{
		void onAnimationEnd();
	}
	
	/**
	 * This discards any bitmap given to `setMenuParams` and loads the default menu resource again.
	 */
	public void reloadBitmap(){
		menuBitmap = ((BitmapDrawable)APP.getResources().getDrawable(R.drawable.bookshelf_menu_open)).getBitmap();
		invalidate();
	}
	
	public void setIAnimationListener(MenuAnimationListener animationListener){		
		this.animationListener = animationListener;
	}
	
}
