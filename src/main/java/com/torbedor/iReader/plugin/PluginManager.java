package com.torbedor.iReader.plugin;

import android.content.res.Resources;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.FILE;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.plugin2.PluginPlatform;

/**
 * Which plug-ins are installed (id to version, kept in SPHelper), which come with the app, and
 * the Resources the activities use (FragmentActivityBase), the app's own unless a plug-in set
 * them.
 */
public class PluginManager {

    private static final String KEY_INSTALLED = "installed_plugins";

    public static Resources mNowResources = IreaderApplication.getInstance().getResources();

    /** Plug-ins that come in the app's assets; this build ships none. */
    private static final HashMap<String, Double> defaultPlugins = new HashMap<>();

    public static Resources getResources() {
        return mNowResources;
    }

    public static boolean isInstall(String id) {
        return isInstall(id, false);
    }

    public static boolean isInstall(String id, boolean checkFile) {
        AbsPlugin plugin = PluginFactory.createPlugin(id);
        return plugin != null && plugin.isInstall(0, checkFile);
    }

    public static HashMap<String, Double> getDefaultPlugin() {
        return defaultPlugins;
    }

    public static JSONObject getDefaultPluginJson() {
        return new JSONObject(defaultPlugins);
    }

    public static synchronized HashMap<String, Double> getInstalledPlugin() {
        HashMap<String, Double> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(SPHelper.getInstance().getString(KEY_INSTALLED, "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.getDouble(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static synchronized void addInstalledPlugin(String id, String version) {
        HashMap<String, Double> map = getInstalledPlugin();
        map.put(id, Double.valueOf(version));
        SPHelper.getInstance().setString(KEY_INSTALLED, new JSONObject(map).toString());
    }

    public static synchronized void unInstalledPlugin(String id) {
        HashMap<String, Double> map = getInstalledPlugin();
        map.remove(id);
        SPHelper.getInstance().setString(KEY_INSTALLED, new JSONObject(map).toString());
    }

    /**
     * Installs a downloaded package of the plug-in that is still waiting, then loads the newest
     * install into its plug-in context.
     */
    public static void loadLastVersionDiffPlugin(String id) {
        AbsPlugin plugin = PluginFactory.createPlugin(id);
        if (plugin == null) {
            return;
        }
        if (FILE.isExist(PluginUtil.getZipPath(id))) {
            plugin.install();
        }
        new PluginPlatform(id).getAPPContext();
    }
}
