/*
 * Treats an external office app as a plugin. Installing opens a promotion for the office package
 * and reports success at once. The plugin counts as installed exactly when that package is on the
 * device. It reports version 0 and never an update, so a failed install is never marked as
 * updatable.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

import app.office.WpsIntentKeys;

import java.io.File;

import app.util.PackageUtils;

import app.plugin2.PluginPlatform;

public class PluginOffice extends AbsPlugin {
    public PluginOffice(String plugId) {
        super(plugId);
    }

    public static String officePackageName = "cn.wps.moffice_eng";

    @Override
    public boolean install() {
        String wpsPackage = officePackageName;
        PackageUtils.openPromotion(wpsPackage);

        return true;
    }

    @Override
    public boolean isInstall(double version, boolean isDemandInstall) {
        if (PackageUtils.isAppInstalled(APP.getAppContext(), officePackageName)) {
            return true;
        }
        return false;
    }

    @Override
    public double getCurrVersion() {
        return 0;
    }

    @Override
    public boolean hasUpdate(double version) {
        return false;
    }

    /**
     * Uninstalls the app named by WpsIntentKeys, deletes the local zip and the unpacked directory,
     * and clears the plugin context. Any exception returns false. The finally block clears the
     * context on every path.
     */
    @Override
    public boolean uninstall() {
        try {
            PackageUtils.uninstallApp(APP.getAppContext(),WpsIntentKeys.getWpsPackageName());
            // 删除ZIP本地
            FILE.delete(PluginUtil.getZipPath(mPluginId));
            // 删除解压的文件
            PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));
            // 清除插件上下文
            PluginPlatform.clearPluginContext(mPluginId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            PluginPlatform.clearPluginContext(mPluginId);
        }
        return true;
    }

    @Override
    public String getPluginName() {
        return null;
    }
}
