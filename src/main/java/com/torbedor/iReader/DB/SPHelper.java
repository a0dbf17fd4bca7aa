package com.torbedor.iReader.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The app's main settings, kept in SharedPreferences.
 */
public class SPHelper {

    private static SPHelper sInstance;
    protected final SharedPreferences mPrefs;

    protected SPHelper(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static synchronized SPHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SPHelper(APP.getAppContext().getSharedPreferences("ireader_settings", Context.MODE_PRIVATE));
        }
        return sInstance;
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    public void setString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public void setInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return mPrefs.getLong(key, def);
    }

    public void setLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
