package memcache;

import android.content.ComponentCallbacks2;

import app.image.DiskCache;
import app.image.ImageLoader;
import app.memory.BitmapCache;

/** The image loader registered for memory callbacks: it trims its memory cache when asked to. */
public class MemoryTrimCallbacks extends ImageLoader implements ComponentCallbacks2 {

    public MemoryTrimCallbacks(DiskCache diskCache, BitmapCache memoryCache, long batchDelayMs) {
        super(diskCache, memoryCache, batchDelayMs);
    }

    @Override
    public void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            onLowMemory();
        }
    }
}
