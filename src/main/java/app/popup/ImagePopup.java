/*
 * Shows an image full screen in a popup window holding a PinchImageView that starts from the
 * on-screen rectangle sourceRect. show opens a resource stream through the core object, decodes a
 * bitmap downsampled to about sourceRect's size, caches it in VolleyLoader and opens the window.
 * Once the view reports it is shown, loadFallback decodes a sharper bitmap from shareFile, limited
 * by the display size, and swaps it in. The view's dismiss callback recycles the three bitmaps and
 * sets imageView to null, so an instance serves one showing. The two buttons and shareListener
 * post currentPath to the app's current handler.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

import app.book.PageStateRecord;
import app.listener.ModuleListener;
import app.util.BitmapUtils;
import app.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;

public class ImagePopup {

	public PopupWindow popupWindow = null;
	
	public PinchImageView imageView = null;
	
	public ViewGroup parent = null;
	
	/**
	 * Screen rectangle of the image being opened; its size bounds the first decode, and its centre
	 * and width give the view's start position and initial scale.
	 */
	public Rect sourceRect = null;
	
	public Activity activity = null;
	
	public FrameLayout rootLayout = null;
	
	public PinchImageView.onImageViewStateChangeListener stateListener = null;
	
	public boolean needAnimation = false;
	
	public Bitmap sourceBitmap = null;
	public Bitmap frameBitmap = null;
	
	public ImageView downloadButton = null;
	public ImageView shareButton = null;
	
	public String currentPath = null;
	
	public RelativeLayout shareLayout = null;
	
	/**
	 * Shared by both buttons, so a tap on either within 250 ms of the last accepted tap on either
	 * is ignored.
	 */
	public long lastClickTime = 0;
	
	/**
	 * Sharper bitmap decoded by loadFallback after the view is shown; recycled on dismissal with
	 * the other two.
	 */
	public Bitmap fallbackBitmap = null;
	
	/**
	 * Path handed to loadFallback; it is kept apart from currentPath, which is the path the
	 * buttons send.
	 */
	public String shareFile = null;
	
	public boolean showShare = false;
	
	public ImagePopup(Activity activity,ViewGroup parent,Rect sourceRect,PinchImageView.onImageViewStateChangeListener stateListener,boolean showShare){
		this.activity = activity;
		this.parent = parent;
		this.sourceRect = sourceRect;
		this.stateListener = stateListener;
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (FrameLayout) layoutInflater.inflate(R.layout.book_image_pop, null);
		
		imageView = (PinchImageView)rootLayout.findViewById(R.id.book_image);
		
		popupWindow = new BasePopupWindow(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		shareLayout = (RelativeLayout)rootLayout.findViewById(R.id.llShare);
		downloadButton = (ImageView)rootLayout.findViewById(R.id.download);
		shareButton = (ImageView)rootLayout.findViewById(R.id.share);
		this.showShare = showShare;
		// With sharing off the buttons are removed from layout; shareLayout starts invisible
		// either way, and only the view's onShareShow and onShareHide callbacks toggle it.
		if(showShare){
			downloadButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
		}else{
			downloadButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
		}

		shareLayout.setVisibility(View.INVISIBLE);
		
		this.showShare = showShare;
		downloadButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(System.currentTimeMillis() - lastClickTime > 250){
					lastClickTime = System.currentTimeMillis();
					
					if(!StringUtils.isBlank(currentPath)){
						if(APP.getCurrHandler() != null){
							// Dropping any pending 10102 first leaves at most one such message
							// queued, carrying the newest path.
							APP.getCurrHandler().removeMessages(10102);
							Message msg2 = APP.getCurrHandler().obtainMessage();
							msg2.what = 10102;
							msg2.obj = currentPath;
							APP.getCurrHandler().sendMessage(msg2);
						}
					}
				}
				
			}
		});
		
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(System.currentTimeMillis() - lastClickTime > 250){
					lastClickTime = System.currentTimeMillis();
					
					if(!StringUtils.isBlank(currentPath)){
						if(APP.getCurrHandler() != null){
							// Same flow as the download button, but with message 10101.
							APP.getCurrHandler().removeMessages(10101);
							Message msg2 = APP.getCurrHandler().obtainMessage();
							msg2.what = 10101;
							msg2.obj = currentPath;
							APP.getCurrHandler().sendMessage(msg2);
						}
					}
				}
				
			}
		});
	}
	
	
	public boolean isNeedAnimation() {
		return needAnimation;
	}


	public boolean isImageShown(){
		return imageView!=null && imageView.isShown();
	}
	
	/**
	 * Acts only while the window is showing; each bitmap is also checked with isRecycled before
	 * recycling, and its field is cleared afterwards.
	 */
	private void dismissAndRecycle() {
		
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			
			if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
				sourceBitmap = null;
			}
			
			if (frameBitmap != null && !frameBitmap.isRecycled()) {
				frameBitmap.recycle();
				frameBitmap = null;
			}
			
			if(fallbackBitmap!=null && !fallbackBitmap.isRecycled()){
				fallbackBitmap.recycle();
				fallbackBitmap = null;
			}
			
			System.gc();
		}
		
	}
	
	public void show(final core jniCor, String imagePath,String shareFile,boolean needAnimation,boolean makebookShowDownloadTip) {
		
		// An empty or null path leaves the popup untouched and unshown.
		if (TextUtils.isEmpty(imagePath)) {
			return;
		}
		
		imageView.setIsFirstFix(true);
		currentPath = imagePath;
		this.shareFile = shareFile;
		this.needAnimation = needAnimation;

		InputStream input = null;
		
		try {
			input = jniCor.createResStream(imagePath);
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		// This first pass reads only the dimensions, so the sample size can be chosen before any
		// pixels are allocated.
		options.inJustDecodeBounds = true;
		
		BitmapFactory.decodeStream(input, null, options);
		
		// Dimensions below 1 mean the header could not be read; the stream is closed and nothing
		// is shown.
		if (options.outWidth < 1 || options.outHeight < 1){
			
			FILE.close(input);
			return;
		}

		
		options.inSampleSize = calculateSampleSize(options, sourceRect.width(), sourceRect.height());
		
		
		LOG.I("dalongTest", "options.inSampleSize:"+options.inSampleSize);
		
		options.inJustDecodeBounds = false;
		
		// The bounds pass consumed the stream, so it is rewound for the real decode; a failed
		// reset is only printed.
		if(input!=null){
			try {
				input.reset();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// The key includes the sample size, for example a.png_5, so one image decoded at different
		// sizes gets separate cache entries.
		String cacheKey = buildCacheKey(imagePath, options.inSampleSize);
		
		sourceBitmap = VolleyLoader.getInstance().get(cacheKey, 0, 0);
		// Decoding happens only on a cache miss or an invalid cached bitmap; the stream is closed
		// in either case.
		if(BitmapUtils.isBitmapInvalid(sourceBitmap)){			
			sourceBitmap = BitmapUtils.decodeStreamSafe(input, options);
		}
		FILE.close(input);
		
		
		VolleyLoader.getInstance().addCache(cacheKey, sourceBitmap);

		
		// Without a bitmap the window is never shown.
		if (sourceBitmap == null) {
			return;
		}
		
		frameBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.image_frame_bg);
		
		imageView.setImageViewRect(sourceRect);
		imageView.setImageViewBgNinePath(frameBitmap);

		
		imageView.setStartingPosition(sourceRect.centerX(),
				sourceRect.centerY());

		// The view receives the negation of needAnimation.
		imageView.setisNeedAnimationOnShow(!needAnimation);

		// The initial scale maps the bitmap onto the source rectangle: a 300 px wide rectangle and
		// a 600 px wide bitmap give 0.5.
		imageView.setInitalScale((float) sourceRect.width()
				/ (float) sourceBitmap.getWidth());

		imageView.setImageBitmap(sourceBitmap);
		// This listener replaces the view's own; the stateListener passed to the constructor only
		// hears about dismissal, forwarded below.
		imageView.setonImageViewStateChangeListener(new PinchImageView.onImageViewStateChangeListener() {
			
			@Override
			public void onImageViewShow() {
				loadFallback(jniCor, ImagePopup.this.shareFile);
			}
			
			@Override
			public void onShareShow() {
				ImagePopup.this.shareLayout.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onShareHide() {
				ImagePopup.this.shareLayout.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onImageViewDismiss() {
				if (stateListener != null) {
					stateListener.onImageViewDismiss();
				}
				
				// Resources are released before imageView is cleared; afterwards isImageShown is
				// false and dismiss does nothing.
				ImagePopup.this.dismissAndRecycle();
				
				ImagePopup.this.imageView = null;
				ImagePopup.this.needAnimation = false;
				
			}
		});
		
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0,0);
	}
	
	/**
	 * Returns 1 when either view side is 0 or the image already fits. Otherwise it divides the
	 * shorter image side by the view side on the same axis and rounds, then raises the factor
	 * until the sampled pixel count is no more than the view's area. Example: a 1000x2000 image
	 * and a 300x300 view start at round(1000/300)=3; 2,000,000/9 is about 222,222, more than
	 * 90,000; 4 gives 125,000, still too many; 5 gives 80,000, so 5 is returned.
	 */
	private int calculateSampleSize(BitmapFactory.Options options,int viewWidth,int viewHeight) {
		int sampleSize = 1;
		final int height = options.outHeight;
		final int width = options.outWidth;
		
		if (viewHeight == 0 || viewWidth == 0) {
			return sampleSize;
		}

		if (height > viewHeight || width > viewWidth) {
			if (width > height) {
				sampleSize = Math.round((float) height / (float) viewHeight);
			} else {
				sampleSize = Math.round((float) width / (float) viewWidth);
			}

			final float totalPixels = width * height;

			final float viewSize = viewWidth * viewHeight;

			while (totalPixels / (sampleSize * sampleSize) > viewSize) {
				sampleSize++;
			}
		}

		return sampleSize;
	}
	
	/**
	 * Asks the view to close itself; the window and bitmaps are released only in the
	 * onImageViewDismiss callback installed by show.
	 */
	public void dismiss(){
		
		if(imageView!=null && imageView.isShown()){
			imageView.dismiss();
		}
		
	}
	

	public void setNeedAnimation(boolean needAnimation) {
		this.needAnimation = needAnimation;
	}
	
	/**
	 * v is not used; the event goes straight to the pinch view.
	 */
	public  boolean handleTouch(View v,MotionEvent event){
		return imageView.onTouchEvent(event);
	}
	
	public  boolean handleKey(int keyCode,KeyEvent event){
		
          // Search and volume keys are swallowed while the image is shown; menu and back close it
          // and are consumed; any other key, and these keys when nothing is shown, return false.
          switch(keyCode){
		
			case KeyEvent.KEYCODE_SEARCH:
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if(isImageShown()){
					return true;
				}
				return false;
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_BACK:{
				if(isImageShown()){
					this.dismiss();
					return true;
				}
		
				break;
			}
		}
		
		return false;
		
		
	}
	
	/**
	 * Produces path_sampleSize, so a.png at sample 2 gives a.png_2; an empty or null path gives an
	 * empty key.
	 */
	private String buildCacheKey(String imagePath,int sampleSize){
		String key = "";
		
		if(!TextUtils.isEmpty(imagePath)){
			key = imagePath+"_"+sampleSize;
		}
		
		return key;
	}
	
	/**
	 * 兜底的图片加载策略
	 */
	private void loadFallback(core jniCor, String imagePath){
		
		// Clears the first-fix flag, which show set to true, before this second bitmap is applied.
		imageView.setIsFirstFix(false);
		
		InputStream input = null;
		try {
			input = jniCor.createResStream(imagePath);
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		options.inJustDecodeBounds = true;
		
		BitmapFactory.decodeStream(input, null, options);
		
		if (options.outWidth < 1 || options.outHeight < 1){
			
			FILE.close(input);
			return;
		}
		
		DisplayMetrics dm = APP.getAppContext().getResources().getDisplayMetrics();
		
		// maxSize is the sample size that fits the whole display and only caps the retry loop
		// below; decoding starts at 1, full resolution.
		int maxSize = calculateSampleSize(options, dm.widthPixels, dm.heightPixels);
		
		options.inSampleSize = 1;
		
		LOG.I("dalongTest", "-----:"+options.inSampleSize);
		
		options.inJustDecodeBounds = false;
		
		String cacheKey = buildCacheKey(imagePath, options.inSampleSize);
		
		fallbackBitmap = VolleyLoader.getInstance().get(cacheKey, 0, 0);
		
		int sampleSize = options.inSampleSize;
		
		// Tries sample sizes 1, 2, 3 and so on up to maxSize, rewinding the stream each time,
		// until a decode gives a valid bitmap; exceptions and out-of-memory errors are swallowed
		// so the next, smaller decode is tried. A 2160x3840 image on a 1080x1920 display gives a
		// maxSize of 2, so at most two attempts.
		while(BitmapUtils.isBitmapInvalid(fallbackBitmap)&&sampleSize<=maxSize){
			
			try{
				options.inSampleSize = sampleSize;
				input.reset();
				fallbackBitmap = BitmapFactory.decodeStream(input, null, options);
			}catch(Exception e){
				
			}catch(OutOfMemoryError e){
				
			}

			// Incrementing only on failure leaves sampleSize at the value that decoded.
			if(BitmapUtils.isBitmapInvalid(fallbackBitmap)){
				sampleSize++;
			}
			
		}
		
		FILE.close(input);
		
		
		if(!BitmapUtils.isBitmapInvalid(fallbackBitmap)){
			
			VolleyLoader.getInstance().addCache(buildCacheKey(imagePath, sampleSize), fallbackBitmap);
		}
		
		// If every attempt failed, the view keeps the bitmap set by show.
		if(fallbackBitmap!=null && !fallbackBitmap.isRecycled()){
			imageView.setImageBitmap(fallbackBitmap);
		}
	}

	
	/**
	 * Works like the two buttons: id 1 posts 10102 like download, id 2 posts 10101 like share, and
	 * other ids do nothing; no 250 ms debounce applies here.
	 */
	public ModuleListener shareListener = new ModuleListener() {

		@Override
		public void onItemClick(View view, PageStateRecord currentState) {
			
			switch(currentState.id){
				
				case 1:{
					
					if(!StringUtils.isBlank(currentPath)){
						if(APP.getCurrHandler() != null){
							APP.getCurrHandler().removeMessages(10102);
							Message msg2 = APP.getCurrHandler().obtainMessage();
							msg2.what = 10102;
							msg2.obj = currentPath;
							APP.getCurrHandler().sendMessage(msg2);
						}
					}
					break;
					
				}
				case 2:{
					
					if(!StringUtils.isBlank(currentPath)){
						if(APP.getCurrHandler() != null){
							APP.getCurrHandler().removeMessages(10101);
							Message msg2 = APP.getCurrHandler().obtainMessage();
							msg2.what = 10101;
							msg2.obj = currentPath;
							APP.getCurrHandler().sendMessage(msg2);
						}
					}
					break;
				}
			}
		}
	};


}
