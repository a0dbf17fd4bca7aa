/*
 * Intent extra keys that carry the plugin class name and plugin id.
 */
package app.plugin.launch;

public class PluginExtras {

    public static final String EXTRA_CLASS = "extra.class";
    public static final String EXTRA_PLUGIN_ID = "extra.pluginid";

}
