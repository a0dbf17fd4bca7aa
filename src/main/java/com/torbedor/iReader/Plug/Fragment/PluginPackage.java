package com.torbedor.iReader.Plug.Fragment;

import android.content.Context;

import com.torbedor.iReader.Plug.IPlatform;

/**
 * A loaded plug-in package: its name, the package file, the plug-in's context (its class loader
 * and resources) and the host platform it talks to.
 */
public class PluginPackage {
    public String mPackageName;
    public String mPath;
    public Context mContext;
    public IPlatform mPlatForm;

    public PluginPackage(String packageName, String path, Context context, IPlatform platform) {
        mPackageName = packageName;
        mPath = path;
        mContext = context;
        mPlatForm = platform;
    }
}
