package cache;

import android.graphics.Bitmap;

import app.memory.BitmapCache;

/** A memory cache that keeps nothing: every read misses. */
public class NoOpMemoryCache implements BitmapCache {

    @Override
    public Bitmap get(String key) {
        return null;
    }

    @Override
    public void put(String key, Bitmap bitmap) {}

    @Override
    public Bitmap remove(String key) {
        return null;
    }

    @Override
    public void trimToSize() {}
}
