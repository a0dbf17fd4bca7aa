package com.torbedor.iReader.plugin;

/**
 * A plug-in known by its id: installs from its downloaded package, answers whether it is installed
 * and at which version. mPathInfo names the current install (PluginUtil.writePathInfo).
 */
public abstract class AbsPlugin {

    public static final int TYPE_PDF = 1;
    public static final int TYPE_TTS = 2;
    public static final int TYPE_DICT = 3;
    /** Native plug-ins: an app of its own on the device, nothing to unpack. */
    public static final int TYPE_NATIVE = 4;
    public static final int TYPE_WEB = 5;

    public String mPluginId;
    public String mPathInfo;

    public AbsPlugin(String id) {
        mPluginId = id;
    }

    /** The path info of the current install, read once from the plug-in folder. */
    public String getPathInfo() {
        if (mPathInfo == null) {
            mPathInfo = PluginUtil.getPathInfo(mPluginId);
        }
        return mPathInfo;
    }

    public int getType() {
        if ("plugin_pdf".equals(mPluginId) || "pluginwebdiff_pdf".equals(mPluginId)) return TYPE_PDF;
        if ("plugin_tts".equals(mPluginId)) return TYPE_TTS;
        if ("plugin_dict".equals(mPluginId)) return TYPE_DICT;
        if ("plugin_office".equals(mPluginId)) return TYPE_NATIVE;
        return TYPE_WEB;
    }

    public abstract boolean install();

    public abstract boolean isInstall(double version, boolean checkFile);

    public abstract double getCurrVersion();

    public abstract boolean hasUpdate(double version);

    public abstract boolean uninstall();

    public abstract String getPluginName();
}
