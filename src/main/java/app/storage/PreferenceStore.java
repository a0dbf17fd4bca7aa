/*
 * Keeps one lazily created wrapper around the "platForm" shared preferences, with synchronized
 * typed getters and putters. init must run before any other call, because prefs and editor stay
 * null until then. Each put is applied at once through one shared editor.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

public class PreferenceStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public static final String PREF_NAME = "platForm";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    public static volatile PreferenceStore instance;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null)
                    instance = new PreferenceStore();
            }
        }
        return instance;
    }

    public void init(Context context) {
        initEditor(context);
    }

    private void initEditor(Context context) {
        // Only the first init opens the preferences; later calls, even with another context,
        // change nothing.
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREF_NAME, APP.getPreferenceMode());
            // This single editor is reused by every put. apply updates memory at once and writes
            // to disk in the background.
            editor = prefs.edit();
        }
    }

    public synchronized String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public synchronized int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public synchronized long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public synchronized float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public synchronized void clearAll() {
        // Removes every key in the "platForm" file, not only the ones written through this class.
        prefs.edit().clear().apply();
    }

    public synchronized void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public synchronized void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public synchronized void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public synchronized void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.apply();
    }

    public synchronized void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }
}
