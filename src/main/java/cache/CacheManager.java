package cache;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

/** Clears the app's caches: pending image loads and the HTTP cache directory. */
public class CacheManager {

    public static void clearCache() {
        VolleyLoader.getInstance().clearCache();
        FILE.deleteDirectory(new File(PATH.getHttpCacheDir()));
    }
}
