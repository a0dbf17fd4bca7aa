package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

public class ImageContainer {

    /**
     * Constructs an ImageContainer object.
     * 
     * @param bitmap The final bitmap (if it exists).
     * @param requestUrl The requested URL for this container.
     * @param cacheKey The cache key that identifies the requested URL for this container.
     * @param memCacheKey The memory cache key.
     */
    public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, String memCacheKey,
                          ImageListener listener) {
        mBitmap = bitmap;
        mRequestUrl = requestUrl;
        mListener = listener;

        mCacheKey = cacheKey;
        this.memCacheKey = memCacheKey;
    }

    /**
     * Cancels the request of this container through the VolleyLoader; does nothing without a listener.
     */
    public void cancelRequest() {
        // Without a listener nothing is cancelled and the loader is never contacted.
        if (mListener == null) {
            return;
        }

    	VolleyLoader.getInstance().cancelRequest(ImageContainer.this);
    }
    
	/**
	 * May return null, or a bitmap that was recycled later; callers check it with
	 * VUtil.isBitmapInvalid.
	 */
	public Bitmap getBitmap() {
    	return mBitmap;
    }

    /** The bitmap, if it is available. */
    public Bitmap mBitmap;

    public final String mRequestUrl;

    public String getRequestUrl() {
        return mRequestUrl;
    }

    /** The cache key that was associated with the request */
    public final String mCacheKey;

    public String getCacheKey() {
        return mCacheKey;
    }
    
    /** The request listener */
    final public ImageListener mListener;
    
    /**
     * VolleyLoader compares this with cacheKey plus width and height to decide whether a view's
     * current bitmap can be reused.
     */
    final public String memCacheKey;
}
