/*
 * Plugin platform for a given plugin id whose getAPPContext returns the application-wide context
 * from APP.
 */
package com.torbedor.iReader.plugin;

import android.content.Context;

import androidx.annotation.Keep;

import com.torbedor.iReader.app.APP;

import app.plugin2.PluginPlatform;

@Keep
public class PlatformTTS extends PluginPlatform {

    public PlatformTTS(String pluginID) {
        super(pluginID);
    }

    @Override
    public Context getAPPContext() {
        return APP.getAppContext();
    }
}
