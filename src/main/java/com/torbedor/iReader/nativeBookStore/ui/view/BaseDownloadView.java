/*
 * Abstract base for custom views that draw a book item with an optional download icon, a progress
 * value and a forbidden tag. Subclasses supply the icon bounds through getDownloadRange and their
 * own drawing through drawContent. drawDownloadIcon draws only when isDownload is set, using the
 * StateListDrawable chosen by setDownloadStyle, so that method must have run first. A single
 * static Paint is shared by every instance, and each constructor resets its color.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public abstract class BaseDownloadView extends CustomAnimationView {
	public long lastTime = 0;
	public DownloadClickListener clickListener;
	public boolean isDownload=false;
	public boolean selected;
	public int downloadState;
	public float progress;
	/**
	 * Six dp in pixels, computed once from the application context when the class loads.
	 */
	public static final int TOUCH_PADDING = Util.dipToPixel2(APP.getAppContext(), 6);
	/**
	 * Static, so a color set through it applies to every instance.
	 */
	public static Paint paint = new Paint();
	public boolean forbidden;
	public Drawable forbidTag;
	public Rect rect1;

	public float radian1, radian2;

	public StateListDrawable downloadIcon; 
	
	public interface DownloadClickListener{
		public void onDownloadClick();
	}
	
	public BaseDownloadView(Context ct) {
		super(ct);
		initPaint();
	}
	public BaseDownloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	private void initPaint(){
		paint.setColor(getContext().getResources().getColor(R.color.md_text_color));
	}
	
	/** 触屏范围*/
	private Rect getDownloadTouchRange(){
		// Expands the download range by 8 dp on every side; with 8 dp equal to 16 px, a range
		// spanning 100 to 140 becomes 84 to 156.
		int add = Util.dipToPixel(getContext(), 8);
		Rect rect = new Rect();
		rect.set(getDownloadRange().left - add, getDownloadRange().top- add, getDownloadRange().right + add, getDownloadRange().bottom + add);
		return rect;
    }

	public abstract Rect getDownloadRange();

	public void drawDownloadIcon(Canvas canvas){
		// Draws nothing unless setIsDownload(true) was called; when it was, downloadIcon must
		// already be set by setDownloadStyle.
		if(!isDownload)
			return;
		downloadIcon.setBounds(getDownloadRange());
		downloadIcon.draw(canvas);
	}
	
	public abstract void drawContent(Canvas canvas,  float translate);
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setDownloadClickLis(DownloadClickListener ls){
		this.clickListener = ls;
	}

	public void setIsDownload(boolean flag){
		isDownload = flag;
	}
	
	public void setKrForbid(boolean f){
		forbidden = f;
		// The tag drawable is loaded the first time forbidding is turned on and is kept
		// afterwards, even if forbidden is cleared later.
		if(forbidden && forbidTag == null)
			forbidTag  = getResources().getDrawable(R.drawable.nineteen_forbid_tag);
	}

	public void setProgress(int progress) {
		// Stores the int as a float and invalidates so that the next draw uses the new value.
		this.progress  = progress;
		invalidate();
	}

	/**
	 * Picks one of two selector drawables by isRead and fetches a new one on every call; the cast
	 * requires both resources to be state lists.
	 */
	public void setDownloadStyle(boolean selected, boolean isRead){
		this.selected = selected;
		if(isRead){
			downloadIcon = (StateListDrawable) getResources().getDrawable(R.drawable.store_book_download_read_select);
		}else{
			downloadIcon = (StateListDrawable) getResources().getDrawable(R.drawable.store_book_download_select);
		}
	}
	
	public boolean isForbidden() {
		return forbidden;
	}
}
