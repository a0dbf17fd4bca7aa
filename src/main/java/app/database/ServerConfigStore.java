/*
 * Keeps server settings in the SharedPreferences file iReaderServer.xml, loaded lazily and written
 * through one reused editor. putString refuses writes once the file on disk grows past 2048 bytes,
 * and clear2 deletes the file and empties the loaded values.
 */
package app.database;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

/**
 * 服务器配置存储 - 管理服务器相关的配置信息
 */
public final class ServerConfigStore
{
    public static ServerConfigStore instance;
    public static final String preferencesFileName = "iReaderServer.xml";

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static ServerConfigStore getInstance()
    {
        synchronized (ServerConfigStore.class)
        {
            if (instance == null)
            {
                instance = new ServerConfigStore();
            }
        }
        return instance;
    }

    private void initPreferences()
    {
        if (preferences == null)
        {
            preferences = IreaderApplication.getInstance().getSharedPreferences(
                    preferencesFileName, APP.getPreferenceMode());
            // The same editor serves every putString. apply shows the change in memory at once and
            // writes it to disk in the background.
            editor = preferences.edit();
        }
    }

    /**
     * 确保初始化
     */
    public void ensureInitialized()
    {
        initPreferences();
    }

    /**
     * 清除配置
     */
    public void clear2()
    {
        try
        {
            // Uses preferences directly, so ensureInitialized or another accessor must run first.
            // Any exception is ignored.
            FILE.delete(PATH.getSharedPrefsDir() + preferencesFileName);
            preferences.edit().clear().apply();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 保存字符串值
     */
    public synchronized boolean putString(String key, String value)
    {
        initPreferences();

        // Once the file exceeds 2048 bytes, every later write returns false until clear2 removes
        // the file.
        if (FILE.getSize(PATH.getSharedPrefsDir() + preferencesFileName) > 2048L)
        {
            return false;
        }

        editor.putString(key, value);
        editor.apply();

        return true;
    }

    /**
     * 获取字符串值
     */
    public synchronized String getString(String key, String defaultValue)
    {
        initPreferences();
        return preferences.getString(key, defaultValue);
    }
}
