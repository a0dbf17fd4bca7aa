/*
 * Singleton wrapper around the SharedPreferences file nativestore. The file is opened lazily on
 * first access through the application instance, or earlier through init with a caller's context.
 * Whichever runs first wins, and later attempts do nothing. Every getter and setter is
 * synchronized on the instance, and the setters share one Editor and apply each change, so a write
 * reaches memory at once and disk asynchronously.
 */
package app.store.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

public class NativeStore {
    public static final String PREFS_NAME = "nativestore";

    public static volatile NativeStore instance;
    public SharedPreferences prefs;
    /**
     * Created together with prefs and reused by every put method; clear uses a fresh editor
     * instead.
     */
    public SharedPreferences.Editor editor;

    public static NativeStore getInstance() {
        if (null == instance) {
            synchronized (NativeStore.class) {
                if (null == instance) {
                    instance = new NativeStore();
                }
            }
        }
        return instance;
    }

    /**
     * Called at the start of each accessor, so the accessors work even if init was never called.
     */
    private void ensureInitialized() {
        if (null == prefs) {
            prefs = IreaderApplication.getInstance().getSharedPreferences(PREFS_NAME, APP.getPrefsMode());
            editor = prefs.edit();
        }
    }

    /**
     * Optional early initialization that has no effect once prefs is set.
     */
    public void init(Context context) {
        initPrefs(context);
    }


    public synchronized String getString(String key, String defVal) {
        ensureInitialized();
        return prefs.getString(key, defVal);
    }

    /**
     * Reading a key stored as another type throws ClassCastException, as SharedPreferences does.
     */
    public synchronized int getInt(String key, int defVal) {
        ensureInitialized();
        return prefs.getInt(key, defVal);
    }

    private void initPrefs(Context context) {
        if (null == prefs) {
            prefs = context.getSharedPreferences(PREFS_NAME, APP.getPrefsMode());
            editor = prefs.edit();
        }
    }
    public synchronized long getLong(String key, long defVal) {
        ensureInitialized();
        return prefs.getLong(key, defVal);
    }

    public synchronized void putString(String key, String val) {
        ensureInitialized();
        editor.putString(key, val);
        // apply updates the in-memory values now and writes the file in the background, without
        // reporting a failure.
        editor.apply();
    }

    public synchronized float getFloat(String key, float defVal) {
        ensureInitialized();
        return prefs.getFloat(key, defVal);
    }

    public synchronized boolean getBoolean(String key, boolean defVal) {
        ensureInitialized();
        return prefs.getBoolean(key, defVal);
    }

    public synchronized void putInt(String key, int val) {
        ensureInitialized();
        editor.putInt(key, val);
        editor.apply();
    }

    public synchronized void clear() {
        ensureInitialized();
        // Removes every key in the nativestore file.
        prefs.edit().clear().apply();
    }

    public synchronized void putLong(String key, long val) {
        ensureInitialized();
        editor.putLong(key, val);
        editor.apply();
    }

    public synchronized void putFloat(String key, float val) {
        ensureInitialized();
        editor.putFloat(key, val);
        editor.apply();
    }

    public synchronized void putBoolean(String key, boolean val) {
        ensureInitialized();
        editor.putBoolean(key, val);
        editor.apply();
    }
}
