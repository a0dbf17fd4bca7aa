/*
 * Keeps one private SharedPreferences file, opened through the app context, behind typed
 * synchronized getters and setters. Each accessor first calls initPrefs, which lazily creates the
 * preferences and one shared editor, so callers need no setup call. ensureInitialized lets a
 * caller force that step early. Each put writes through the shared editor and then calls apply.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.torbedor.iReader.app.APP

object AppPrefs {
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    const val statisticPrefsName = "com.torbedor.read.shared.statistic"
    const val googleFeeTokenKey = "KEY_GOOGLE_FEE_TOKEN"
    @SuppressLint("CommitPrefEdits")
    private fun initPrefs() {
        // The editor is built from sharedPrefs, so the preferences must be created before it.
        if (!::sharedPrefs.isInitialized)
            sharedPrefs = APP.getAppContext().getSharedPreferences(statisticPrefsName, Context.MODE_PRIVATE)
        // One editor is reused for every write; each apply commits whatever that editor holds.
        if (!::editor.isInitialized)
            editor = sharedPrefs.edit()
    }
    fun ensureInitialized(){
        initPrefs()
    }

    @Synchronized
    fun getString(key: String?, defValue: String?): String? {
        initPrefs()
        return sharedPrefs.getString(key, defValue)
    }


    @Synchronized
    fun getInt(key: String?, defValue: Int): Int {
        initPrefs()
        return sharedPrefs.getInt(key, defValue)
    }

    @Synchronized
    fun putString(key: String?, value: String?) {
        initPrefs()
        editor.putString(key, value)
        editor.apply()
    }

    @Synchronized
    fun getLong(key: String?, defValue: Long): Long {
        initPrefs()
        return sharedPrefs.getLong(key, defValue)
    }

    @Synchronized
    fun getFloat(key: String?, defValue: Float): Float {
        initPrefs()
        return sharedPrefs.getFloat(key, defValue)
    }

    @Synchronized
    fun putInt(key: String?, value: Int) {
        initPrefs()
        editor.putInt(key, value)
        editor.apply()
    }

    @Synchronized
    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        initPrefs()
        return sharedPrefs.getBoolean(key, defValue)
    }

    @Synchronized
    fun putLong(key: String?, value: Long) {
        initPrefs()
        editor.putLong(key, value)
        editor.apply()
    }

    @Synchronized
    fun putFloat(key: String?, value: Float) {
        initPrefs()
        editor.putFloat(key, value)
        editor.apply()
    }


    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        initPrefs()
        editor.putBoolean(key, value)
        editor.apply()
    }
}
