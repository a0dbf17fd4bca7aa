/*
 * Creates and caches plugin objects by id, and opens either the search screen or the search web
 * plugin. createPlugin maps a few known ids to dedicated classes and treats every other id as a
 * web plugin. Each result is stored in the static pluginCache, so later calls for that id get the
 * same instance. startSearch starts the search activity from the current activity, passes the
 * source and cache flag as extras, and reports the click when a source is given. loadSearchPlugin
 * relies on createPlugin returning a web plugin for its id.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import java.util.HashMap;

import app.analytics2.SensorDataReporter;
import app.plugin.launch.PluginLauncher;
import app.plugin2.PluginCallback;
import app.plugin2.PluginDict;

public class PluginFactory {

    public final static int TYPE_DOCUMENT = 1;
    public final static int TYPE_WEB = 2;
    public final static int TYPE_BUILTIN = 11;


    public static HashMap<String, AbsPlugin> pluginCache = new HashMap<String, AbsPlugin>();

    /**
     * A cache hit returns before any construction. If a constructor throws, the exception is
     * printed, nothing is cached and null is returned, so a later call tries again.
     */
    public static AbsPlugin createPlugin(String pluginId) {
        AbsPlugin plug = null;
        try {
            plug = pluginCache.get(pluginId);
            if (plug != null) {
                return plug;
            }
            if ("plugin_pdf".equals(pluginId)) {
                plug = new PluginPDF(pluginId);
            } else if ("plugin_tts".equals(pluginId)) {
                plug = new PluginTTS(pluginId);
            } else if ("plugin_dict".equals(pluginId)) {
                plug = new PluginDict(pluginId);
            } else if ("plugin_office".equals(pluginId)) {
                plug = new PluginOffice(pluginId);
            }else {
                plug = new PluginWeb(pluginId);
            }
            pluginCache.put(pluginId, plug);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plug;
    }


    /**
     * Sent as the not_use_cache extra; as a mutable static, any change affects every later search
     * launch.
     */
    public static boolean notUseCache = true;

    public static void startSearch(Context context) {
        PluginFactory.startSearch(context, "");
    }

    public static void startSearch(Context context, String source) {
        // Starts the activity from the current activity, not from context. With no current
        // activity the call does nothing, and no event is reported.
        Activity activity = APP.getCurrActivity();
        if(activity!=null)
        {
            Intent intent = new Intent(context, SearchFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("search_key", "");
            bundle.putString("search_from",source);
            bundle.putBoolean("not_use_cache", notUseCache);
            intent.putExtras(bundle);
            // A request code of -1 means no result is delivered, so this acts as a plain start.
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, -1);
            Util.overridePendingTransition(activity);

            // The one-argument overload passes an empty source, so it never reports.
            if (!TextUtils.isEmpty(source)) {
                SensorDataReporter.INSTANCE.trackEventPairs("search_bar_click",
                        "source", source);
            }
        }
    }

    /**
     * The cast holds because createPlugin builds a PluginWeb for this id, unless the cache already
     * holds another type. Only onCallClass acts: it registers the package from the plugin's APK
     * path, then launches pluginIntent with the caller's context.
     */
    public static void loadSearchPlugin(final Context context, final PluginIntent pluginIntent) {
        PluginWeb plugin = (PluginWeb) PluginFactory.createPlugin("pluginweb_search");
        plugin.loadPlugin(new PluginCallback() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onUnload() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onCallClass(Class<?> cls) {
                PluginLauncher.getInstance(APP.getAppContext()).getOrCreatePackage("pluginweb_search", PluginUtil.getAPKPath("pluginweb_search"));
                PluginLauncher.getInstance(APP.getAppContext()).launch(context, pluginIntent);
            }
        });
    }

    public static void startPluginView(Context mContext, int mType, Bundle mBundle, View mView) {
    }

    public static void startPluginActivity(Context mContext, int mType, Bundle mBundle) {
        startPluginView(mContext, mType, mBundle, null);
    }

    /**
     * Logs a fixed tag and starts the activity for a result. A null intent returns without
     * starting anything.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
