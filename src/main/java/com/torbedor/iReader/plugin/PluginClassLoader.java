package com.torbedor.iReader.plugin;

import dalvik.system.DexClassLoader;

/** Loads a plug-in's classes from its package file, with its native libraries on the path. */
public class PluginClassLoader extends DexClassLoader {
    public String pluginId;
    public String pathInfo;

    public PluginClassLoader(String pluginId, String apkPath, String optimizedDirectory, String librarySearchPath,
                             String pathInfo, ClassLoader parent) {
        super(apkPath, optimizedDirectory, librarySearchPath, parent);
        this.pluginId = pluginId;
        this.pathInfo = pathInfo;
    }
}
