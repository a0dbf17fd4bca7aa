package memcache;

import android.graphics.Bitmap;
import android.util.LruCache;

import app.memory.BitmapCache;

/** Keeps bitmaps in an LRU cache; on low memory it is trimmed to half its size. */
public class LruMemoryCache implements BitmapCache {

    private final LruCache<String, Bitmap> cache;

    public LruMemoryCache(LruCache<String, Bitmap> cache) {
        this.cache = cache;
    }

    @Override
    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    @Override
    public Bitmap remove(String key) {
        return key == null ? null : cache.remove(key);
    }

    @Override
    public void trimToSize() {
        cache.trimToSize(cache.maxSize() / 2);
    }
}
