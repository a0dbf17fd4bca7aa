/*
 * Intent subclass that carries the id of the plugin it targets; the class-based constructor also
 * sets the component, using that id as the package name.
 */
package com.torbedor.iReader.plugin.fragment;

import android.content.Intent;

public class PluginIntent extends Intent {
    public String pluginId;

    public PluginIntent() {
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public PluginIntent(String pluginId) {
        this.pluginId = pluginId;
    }

    public PluginIntent(String pluginId, String action) {
        super(action);
        this.pluginId = pluginId;
    }

    public PluginIntent(String pluginId, Class<?> cls) {
        this.pluginId = pluginId;
        // The plugin id is passed where Intent expects a package name.
        setClassName(pluginId, cls.getName());
    }
}
