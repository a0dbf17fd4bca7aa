/*
 * Single facade for bitmap loading and caching that delegates every operation to one ImageLoader
 * held in imageCache. The first getInstance call builds it through initCache and setupCache, which
 * combine a disk cache under the app cache dir with an LRU or no-op memory cache in a
 * MemoryTrimCallbacks and register it for the application's component callbacks. The display
 * methods keep the last ImageContainer on the View as a tag. This lets a repeat request with the
 * same key and size be answered at once, and lets a superseded request be cancelled. Requests
 * without a cache key get one derived from cacheDir, the url hash and the target size.
 */
package com.torbedor.iReader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.base.ErrorVolley;

import cache.NoOpMemoryCache;
import app.core.AppFacade;
import app.image.DiskCache;
import app.image.ImageLoader;
import app.memory.BitmapCache;
import memcache.LruCacheFactory;
import memcache.LruMemoryCache;
import memcache.MemoryTrimCallbacks;

import java.io.File;

/** 以This为外观封装所有图片的加载与缓存操作 */
public class VolleyLoader {

	/**
	 * Volatile so the double-checked locking in getInstance never exposes a partly built instance
	 * to another thread.
	 */
	public static volatile VolleyLoader instance = null;

	/** assets目录图片的前缀 */
	public static final String ASSETS_PREFIX = "/assets/";
	/** res/raw目录图片的前缀 */
	public static final String RAW_PREFIX = "/res/raw/";
	
	/**
	 * The second null check inside the lock stops two racing threads from each constructing a
	 * loader and registering two caches.
	 */
	public static VolleyLoader getInstance() {
		if (instance == null) {
			synchronized (VolleyLoader.class) {
				if (instance == null) {
					instance = new VolleyLoader();
				}
			}
			return instance;
		}
		return instance;
	}

	public static final String CACHE_TYPE_LRU = "lru";
	public static final String CACHE_TYPE_SOFT = "soft";

	/**
	 * Set once by setupCache and never replaced; every delegate method assumes it is non-null.
	 */
	public ImageLoader imageCache;
	public String keyPrefix;
	public String cacheDir;

	public VolleyLoader() {
		initCache();
	}

	/**
	 * Null or empty keys are ignored rather than passed to the cache.
	 */
	public void addCache(String key, Bitmap bitmap) {
		if (VUtil.isEmptyString(key)) {
			return;
		}
		imageCache.cacheBitmap(key, bitmap);
	}

	/**
	 * Synchronized with setKeyPrefix so readers see the latest prefix; null reads as "".
	 */
	public synchronized String getKeyPrefix() {
		return keyPrefix == null ? "" : keyPrefix;
	}

	/**
	 * Loads a resource bitmap; with a key prefix set, resID followed by the prefix is the cacheKey.
	 */
	public Bitmap get(Context context, int resID) {
		if (resID == 0) {
			return null;
		}

		String prefix = getKeyPrefix();
		if (VUtil.isEmptyString(prefix)) {
			return imageCache.loadResourceBitmap(context, resID);
		}

		// The id comes first, e.g. resID 42 with prefix "night" gives "42night".
		String cacheKey = resID + prefix;
		return imageCache.loadResourceBitmapWithKey(context, resID, cacheKey);
	}

	public Bitmap getCachedBitmap(String url, int width, int height) {
		return imageCache.getCachedBitmapSized(url, width, height);
	}

	public synchronized void setKeyPrefix(String keyPrefix) {
		this.keyPrefix = keyPrefix;
	}

	/**
	 * Locks both the instance and the class. Because setupCache returns early once imageCache
	 * exists, repeated calls keep the first cache.
	 */
	public final synchronized void initCache() {
		synchronized (VolleyLoader.class) {
			setupCache(PATH.getCacheDir(), CACHE_TYPE_LRU);
		}
	}

    /** 反注册componentCallbacks */
    public void unregisterCallbacks() {
        // registerComponentCallbacks and unregisterComponentCallbacks exist from API 14, so older
        // devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (imageCache != null && imageCache instanceof MemoryTrimCallbacks) {
                AppFacade.getApplicationContext().unregisterComponentCallbacks(imageCache);
            }
        }
    }

	/**
	 * The first call wins; a later call with another dir or type is ignored. Only "lru", in any
	 * case, gets a real memory cache; any other or null type gets NoOpMemoryCache.
	 */
	public final void setupCache(String cacheDir, String cachetype) {

		if (imageCache != null) {
			return;
		}
		this.cacheDir = cacheDir;

		BitmapCache memCache;
		if (cachetype != null && cachetype.equalsIgnoreCase(CACHE_TYPE_LRU)) {
			LruCacheFactory lruCacheFactory = new LruCacheFactory.LruCacheBuilder(AppFacade.getApplicationContext()).build();
			memCache = new LruMemoryCache(lruCacheFactory.create());
		} else {
			memCache = new NoOpMemoryCache();
		}

		// 初始化DiskCache
		DiskCache diskCache = new DiskCache(new File(this.cacheDir));
		imageCache = new MemoryTrimCallbacks(diskCache, memCache, 100L);

		// receives the application's component callbacks
		AppFacade.getApplicationContext().registerComponentCallbacks(imageCache);
	}

	public void removeCache(String cacheKey) {
		imageCache.removeFromMemoryCache(cacheKey);
	}

	public Bitmap getCachedBitmap(String cacheKey) {
		return imageCache.getCachedBitmap(cacheKey);
	}

	public ImageLoader getImageCache() {
		return imageCache;
	}

	/** 加载本地存储的Bitmap bitmap does not sampled */
	public Bitmap get(Context context, String cacheKey) {
		if (VUtil.isEmptyString(cacheKey)) {
			return null;
		}
		return imageCache.loadBitmap(context, cacheKey);
	}

	/** 加载本地存储的Bitmap,bitmap sampled */
	public Bitmap get(Context context, final String cacheKey, final int width, final int height)  {
		if (VUtil.isEmptyString(cacheKey)) {
			return null;
		}
		return imageCache.loadBitmapSized(context, cacheKey, width, height);
	}

	/**
	 * Null or empty keys report false without asking the cache.
	 */
	public boolean isCached(String cacheKey) {
		return cacheKey == null || cacheKey.equals("") ? false : imageCache.isCached(cacheKey);
	}

	/** 加载本地图片，限制图片的最大尺寸为：width x height */
	public Bitmap get(String path, int width, int height) {
		if (VUtil.isEmptyString(path)) {
			return null;
		}

		return imageCache.decodeFileBitmap(path, width, height);
	}

	/**
	 * Loads a resource bitmap; with a prefix given, resID followed by the prefix is the cacheKey.
	 */
	public Bitmap getWithPrefix(Context context, int resID, String prefix) {
		if (resID == 0) {
			return null;
		}

		if (VUtil.isEmptyString(prefix)) {
			return imageCache.loadResourceBitmap(context, resID);
		}

		String cacheKey = resID + prefix;
		return imageCache.loadResourceBitmapWithKey(context, resID, cacheKey);
	}

	/** Loads an image and delivers it to the listener. */
	public ImageContainer get(String requestUrl, String cacheKey, ImageListener listener) {
		return get(requestUrl, cacheKey, listener, 0, 0);
	}

	/** Loads an image and delivers it to the listener. */
	public ImageContainer get(String requestUrl, String cacheKey, ImageListener listener, int targetWidth, int targetHeight) {
		// RGB_565 is the default decode config here; getWithConfig lets callers pick another.
		return fetchImage(requestUrl, cacheKey, listener, targetWidth, targetHeight, Bitmap.Config.RGB_565);
	}

	public ImageContainer displayImage(View image, String requestUrl, String cacheKey, ImageListener listener) {
		return displayImageWithSize(image, requestUrl, cacheKey, listener, 0, 0);
	}

	/**
	 * 自定义显示大小请求接口
	 */
	public ImageContainer displayImageWithSize(View image, final String requestUrl,
											   final String cacheKey, final ImageListener listener, final int width,
											   final int height) {
		// Views with a non-positive id cannot hold the tag, so the request goes through get
		// without reuse or cancellation.
		if (VUtil.isEmptyString(cacheKey)) {
			return null;
		}
		// The reuse key includes the size, so the same image at another size is not reused.
		String condition = VUtil.getMemCachKey(cacheKey, width, height);
		int tag = image.getId();
		if (tag <= 0) {
			return get(requestUrl, cacheKey, listener, width, height);
		}

		ImageContainer tagContainer = (ImageContainer) image.getTag(tag);
		// A cached container is reused only if its bitmap is still usable and it was made for the
		// same key and size; the listener then gets it with isImmediate true and no request is
		// issued.
		if (tagContainer != null && !VUtil.isBitmapInvalid(tagContainer.mBitmap) && condition.equals(tagContainer.memCacheKey)) {
			listener.onResponse(tagContainer, true);
			return tagContainer;
		}

		// Cancels the view's previous request so its late result is not delivered for a view that
		// now shows another image.
		if (tagContainer != null) {
			tagContainer.cancelRequest();
		}

		tagContainer = imageCache.requestImageWithSize(requestUrl, cacheKey, listener, width, height);
		image.setTag(tag, tagContainer);

		return tagContainer;
	}

	/**
	 * Keeps the container on the view under the tag key (tagIndex + 1) * view id.
	 */
	public ImageContainer displayImageWithTagIndex(View image, final String requestUrl,
										   final String cacheKey, final ImageListener listener, final int width,
										   final int height, int tagIndex) {
		if (VUtil.isEmptyString(cacheKey)) {
			return null;
		}
		String condition = VUtil.getMemCachKey(cacheKey, width, height);
		int tag = image.getId();
		if (tag <= 0) {
			return get(requestUrl, cacheKey, listener, width, height);
		}
		// Gives one view several tag slots, e.g. view id 7 with tagIndex 2 uses key 21; tagIndex 0
		// uses the id itself, as displayImageWithSize does.
		final int tagKey = (tagIndex+1) * tag;
		ImageContainer tagContainer = (ImageContainer) image.getTag(tagKey);
		if (tagContainer != null && !VUtil.isBitmapInvalid(tagContainer.mBitmap) && condition.equals(tagContainer.memCacheKey)) {
			listener.onResponse(tagContainer, true);
			return tagContainer;
		}

		if (tagContainer != null) {
			tagContainer.cancelRequest();
		}
		tagContainer = imageCache.requestImageWithSize(requestUrl, cacheKey, listener, width, height);
		image.setTag(tagKey, tagContainer);

		return tagContainer;
	}


	public ImageContainer getWithConfig(String requestUrl, String cacheKey, ImageListener listener, Bitmap.Config config) {
		return fetchImage(requestUrl, cacheKey, listener, 0, 0, config);
	}

	public ImageContainer fetchImage(String requestUrl, String cacheKey, ImageListener listener,
			int targetWidth, int targetHeight, Bitmap.Config decodeConfig) {

		if (VUtil.isEmptyString(cacheKey)) {
			// Without a key, one is built from cacheDir, the url hash and the size. For example,
			// hash 12345 at 0x0 gives cacheDir + "12345_0_0". A null url hashes as the empty string.
			cacheKey = cacheDir + buildCacheKey(requestUrl, targetWidth, targetHeight);
		}

		return imageCache.requestImageWithConfig(requestUrl, cacheKey, listener, targetWidth, targetHeight,
				decodeConfig);
	}

	/**
	 * Delegates to the cache's cancelAll.
	 */
	public void clearCache() {
		imageCache.cancelAll();
	}

	public void cancelRequest(ImageContainer request) {
		imageCache.cancelRequest(request);
	}

	private String buildCacheKey(String url, int maxWidth, int maxHeight) {
		String cacheKey = String.valueOf(url == null ? "".hashCode() : url.hashCode()) + "_" + maxWidth + "_" + maxHeight;
		return cacheKey;
	}

	// for image display
	public static ImageListener createImageListener(final ImageView imageView,
			final int defaultImageResId, final int errorImageResId) {
		// A resource id of 0 means none: errors leave the view unchanged, and a null bitmap leaves
		// it unchanged unless a default is given.
		return new ImageListener() {

			@Override
			public void onErrorResponse(ErrorVolley error) {
				if (errorImageResId != 0) {
					imageView.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// A response without a bitmap falls back to the default image if one is set.
				if (response.getBitmap() != null) {
					imageView.setImageBitmap(response.getBitmap());
				} else if (defaultImageResId != 0) {
					imageView.setImageResource(defaultImageResId);
				}
			}

		};
	}

}
