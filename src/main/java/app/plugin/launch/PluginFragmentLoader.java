/*
 * Builds a plugin fragment inside a host activity from the extras on a launch intent. It reads the
 * plugin id and class name, looks up a package already registered with the PluginLauncher
 * singleton, loads the class through that package's class loader, then attaches and creates the
 * fragment. Any failure leaves fragment null, so callers must check getFragment.
 */
package app.plugin.launch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.torbedor.iReader.Plug.Fragment.FragmentPlugin;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;

public class PluginFragmentLoader {

    public android.app.Activity activity;

    public String className;

    public PluginPackage pluginPackage;

    public PluginLauncher launcher;

    public String pluginId;

    public FragmentPlugin fragment;

    public PluginFragmentLoader(android.app.Activity activity) {
        this.activity = activity;
    }

    /**
     * 根据intent中的插件id和类名加载插件fragment
     */
    public void loadFromIntent(Intent intent) {
        pluginId = intent.getStringExtra(PluginExtras.EXTRA_PLUGIN_ID);
        className = intent.getStringExtra(PluginExtras.EXTRA_CLASS);
        launcher = PluginLauncher.getInstance(activity);
        // getPackage only looks up: an unregistered id yields null, and the resulting
        // NullPointerException is caught in instantiateFragment.
        pluginPackage = launcher.getPackage(pluginId);
        instantiateFragment(intent);
    }

    /**
     * 加载插件类并create
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void instantiateFragment(Intent intent) {
        try {
            fragment = (FragmentPlugin) pluginPackage.mContext.getClassLoader()
                    .loadClass(className).newInstance();
            // attach runs before onCreate, so the fragment has its activity and package before it
            // creates itself.
            fragment.attach(activity, pluginPackage);
            fragment.onCreate(intent);

        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the field means a failed load never leaves a partly set-up fragment behind.
            fragment = null;
        }
    }

    public FragmentPlugin getFragment() {
        return fragment;
    }

}
