package app.memory;

import android.graphics.Bitmap;

/** The in-memory cache of decoded bitmaps, by memory key. */
public interface BitmapCache {

    Bitmap get(String key);

    void put(String key, Bitmap bitmap);

    Bitmap remove(String key);

    /** Frees memory when the system runs low. */
    void trimToSize();
}
