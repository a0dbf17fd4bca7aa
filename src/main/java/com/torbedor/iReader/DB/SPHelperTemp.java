package com.torbedor.iReader.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * Settings of passing state (guides shown, versions seen, counters), kept in their own
 * SharedPreferences file apart from the user's settings.
 */
public class SPHelperTemp {

    private static SPHelperTemp sInstance;
    private final SharedPreferences mPrefs;

    private SPHelperTemp(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static synchronized SPHelperTemp getInstance() {
        if (sInstance == null) {
            sInstance = new SPHelperTemp(APP.getAppContext().getSharedPreferences("ireader_temp", Context.MODE_PRIVATE));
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

    public float getFloat(String key, float def) {
        return mPrefs.getFloat(key, def);
    }

    public void seFloat(String key, float value) {
        mPrefs.edit().putFloat(key, value).apply();
    }
}
