package com.torbedor.iReader.plugin;

import android.content.res.Resources;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Registry of the installed plug-ins (id to version), kept in the preferences under
 * "installedPlugins". This build bundles no plug-ins, so the default list is empty, and plug-in
 * code and resources are never loaded: the app's own resources stay in use.
 */
public class PluginManager {
    private static final String KEY_INSTALLED = "installedPlugins";
    public static Resources mNowResources;

    public static synchronized HashMap<String, Double> getInstalledPlugin() {
        HashMap<String, Double> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(SPHelper.getInstance().getString(KEY_INSTALLED, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String id = keys.next();
                map.put(id, json.getDouble(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private static void saveInstalled(HashMap<String, Double> map) {
        SPHelper.getInstance().setString(KEY_INSTALLED, new JSONObject(map).toString());
    }

    public static synchronized void addInstalledPlugin(String pluginId, double version) {
        HashMap<String, Double> map = getInstalledPlugin();
        map.put(pluginId, version);
        saveInstalled(map);
    }

    public static synchronized void unInstalledPlugin(String pluginId) {
        HashMap<String, Double> map = getInstalledPlugin();
        map.remove(pluginId);
        saveInstalled(map);
    }

    /** The plug-ins bundled with the app, id to version. */
    public static HashMap<String, Double> getDefaultPlugin() {
        return new HashMap<>();
    }

    public static JSONObject getDefaultPluginJson() {
        return new JSONObject(getDefaultPlugin());
    }

    public static boolean isInstall(String pluginId) {
        return getInstalledPlugin().containsKey(pluginId);
    }

    public static boolean isInstall(String pluginId, boolean checkFileContent) {
        return isInstall(pluginId);
    }

    /** Loading a plug-in's code is not possible in this build; callers treat this as a failed open. */
    public static void loadLastVersionDiffPlugin(String pluginId) throws Exception {
        throw new Exception("plug-in " + pluginId + " can't be loaded");
    }

    public static Resources getResources() {
        return mNowResources != null ? mNowResources : APP.getAppContext().getResources();
    }
}
