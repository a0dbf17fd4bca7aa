package com.torbedor.iReader.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * Settings of passing state (guides shown, versions seen, counters), kept in their own
 * SharedPreferences file apart from the user's settings.
 */
public class SPHelperTemp extends SPHelper {

    private static SPHelperTemp sInstance;

    private SPHelperTemp(SharedPreferences prefs) {
        super(prefs);
    }

    public static synchronized SPHelperTemp getInstance() {
        if (sInstance == null) {
            sInstance = new SPHelperTemp(APP.getAppContext().getSharedPreferences("ireader_temp", Context.MODE_PRIVATE));
        }
        return sInstance;
    }

    public float getFloat(String key, float def) {
        return mPrefs.getFloat(key, def);
    }

    public void seFloat(String key, float value) {
        mPrefs.edit().putFloat(key, value).apply();
    }
}
