package memcache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/** Makes the bitmap LRU cache, sized to an eighth of the memory the app may use. */
public class LruCacheFactory {

    private final int maxBytes;

    private LruCacheFactory(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public LruCache<String, Bitmap> create() {
        return new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static class LruCacheBuilder {
        private final Context context;

        public LruCacheBuilder(Context context) {
            this.context = context;
        }

        public LruCacheFactory build() {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClassMb = am == null ? 32 : am.getMemoryClass();
            return new LruCacheFactory(memoryClassMb * 1024 * 1024 / 8);
        }
    }
}
