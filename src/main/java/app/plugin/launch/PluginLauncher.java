/*
 * Process-wide registry and starter for plugins. Packages are stored by name in an in-memory map
 * through getOrCreatePackage. launchForResult later looks a package up, loads the main class named
 * in its context's metadata, and, if that class is a BasePluginFragmentActivity, redirects the
 * intent to ProxyFragmentActivity with the class and plugin id as extras. Problems come back as
 * RESULT_* codes; only a null plugin id throws.
 */
package app.plugin.launch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Plug.Fragment.BasePluginFragmentActivity;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import app.plugin2.PluginContext;
import app.plugin2.PluginPlatform;

public class PluginLauncher {

    public final static int RESULT_OK = 0;
    public final static int RESULT_NO_PACKAGE = 1;
    public final static int RESULT_CLASS_NOT_FOUND = 2;
    public final static int RESULT_NOT_FRAGMENT = 3;
    public final static String TAG = "DLPluginManager";
    /**
     * Keyed by package name; this class only adds entries and never removes them.
     */
    public final HashMap<String, PluginPackage> packages = new HashMap<>();
    public Context context;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile PluginLauncher instance;

    public PluginLauncher(Context context) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Once an instance exists, the context given to later calls is ignored.
     */
    public static PluginLauncher getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginLauncher.class) {
                if (instance == null) {
                    instance = new PluginLauncher(context);
                }
            }
        }
        return instance;
    }

    /**
     * path is used only on first creation; a later call with the same name returns the stored
     * package unchanged.
     */
    public PluginPackage getOrCreatePackage(String packageName, String path) {
        PluginPackage pluginPackage = packages.get(packageName);
        if (pluginPackage == null) {

            PluginPlatform platform = new PluginPlatform(packageName);
            Context plugContext = platform.getAPPContext();
            pluginPackage = new PluginPackage(packageName, path, plugContext, platform);
            packages.put(packageName, pluginPackage);
        }
        return pluginPackage;
    }

    public PluginPackage getPackage(String packageName) {
        return packages.get(packageName);
    }

    public int launch(Context context, PluginIntent intent) {
        // A requestCode of -1 means that, for an Activity caller, no result is delivered back.
        return launchForResult(context, intent, -1);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public int launchForResult(Context context, PluginIntent intent, int requestCode) {

        String packageName = intent.getPluginId();
        if (packageName == null) {
            throw new NullPointerException("disallow null packageName.");
        }

        PluginPackage pluginPackage = packages.get(packageName);

        if (pluginPackage == null) {
            return RESULT_NO_PACKAGE;
        }
        // mContext must be a PluginContext, because it is cast to one to read the main class and
        // to rebuild the loader.
        ClassLoader loader = pluginPackage.mContext.getClassLoader();
        String cls = ((PluginContext) pluginPackage.mContext)
                .pluginMeta.mainClass;
        Class<?> clazz = null;
        try {
            clazz = loader.loadClass(cls);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            try {
                // On a first ClassNotFoundException, a fresh class loader is created and the load
                // is tried once more; a second miss returns RESULT_CLASS_NOT_FOUND.
                loader = ((PluginContext) pluginPackage.mContext).createClassLoader();
                clazz = loader.loadClass(cls);
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
                return RESULT_CLASS_NOT_FOUND;
            }
        }

        if (BasePluginFragmentActivity.class.isAssignableFrom(clazz)) {
            // The plugin context is handed to the proxy activity through a static field that must
            // be set before the activity starts.
            ProxyFragmentActivity.mToLoadPluginContext = pluginPackage.mContext;
            intent.putExtra(PluginExtras.EXTRA_CLASS, cls);
            intent.putExtra(PluginExtras.EXTRA_PLUGIN_ID, packageName);
            intent.setClass(this.context, ProxyFragmentActivity.class);
            // Only these two plugins start in a new task with clear-top; all others keep the
            // intent's existing flags.
            if ("pluginweb_search".equals(packageName) || "pluginweb_chatstory".equals(packageName)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startPluginActivity(context, intent, requestCode);

            // A slide-in transition is applied to the current activity only for the search plugin.
            if ("pluginweb_search".equals(packageName) && APP.getCurrActivity() != null) {
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }

            return RESULT_OK;
        } else {
            // Other class types are not started at all.
            return RESULT_NOT_FRAGMENT;
        }

    }

    private void startPluginActivity(Context context, PluginIntent intent, int requestCode) {
        // An Activity caller gets startActivityForResult with the request code; any other context
        // gets a plain startActivity, and requestCode is dropped.
        if (context instanceof Activity) {
            startActivityForResultSafe((Activity) context, intent, requestCode);
            return;
        }
        startActivitySafe(context, intent);
    }

    public static void startActivityForResultSafe(Activity addTextNoteAcitivity,
                                                  Intent intent,
                                                  int requestCode) {
        // Logs a fixed debug line, then skips the call if intent is null; the activity itself is
        // not checked.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        addTextNoteAcitivity.startActivityForResult(intent, requestCode);
    }

    public static void startActivitySafe(android.content.Context context, android.content.Intent intent) {
        // Same guard as above: a null intent is skipped, while the context is used without a
        // check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
