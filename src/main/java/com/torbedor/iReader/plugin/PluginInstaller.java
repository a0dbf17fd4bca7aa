/*
 * Runs plugin install and uninstall on background threads, reporting progress through DownloadItem
 * status and the UI. The singleton's pendingTasks map, guarded by the PluginInstaller class lock,
 * holds one marker per plugin id and operation. A second install or uninstall of the same plugin
 * is dropped while one is in flight. A finally block removes the marker whichever way the work
 * ends. Failed installs go through onInstallFinished, which resets status and, for non-web
 * plugins, shows an error; successful installs repost the item.
 */
package com.torbedor.iReader.plugin;

import android.os.Handler;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.HashMap;

import download.DownloadCompleteHandler;
import download.DownloadItem;
import download.DownloadManager;

/**
 * 插件安装器
 *
 */
public class PluginInstaller {

    /**
     * Keys are the plugin id plus "install" or "uninstall", and values are only presence markers.
     * The map is read and written only inside the class lock.
     */
    public HashMap<String, Object> pendingTasks = new HashMap<String, Object>();
    public static volatile PluginInstaller instance;

    /**
     * Double-checked creation; the volatile field lets the unlocked first check see a fully built
     * instance.
     */
    public static PluginInstaller getInstance() {
        if (instance == null) {
            synchronized (PluginInstaller.class) {
                if (instance == null) {
                    instance = new PluginInstaller();
                }
            }
        }
        return instance;
    }

    /**
     * 安装
     * 会回调DownloadCompleteHandler
     */
    public void install(final AbsPlugin plugin, final DownloadItem item) {
        if (plugin == null || item == null) {
            return;
        }
        // Checking and inserting under one lock keeps two callers from both starting an install of
        // the same plugin.
        synchronized (PluginInstaller.class) {
            Object object = pendingTasks.get(plugin.mPluginId + "install");
            if (object != null) {
                return;
            }
            pendingTasks.put(plugin.mPluginId + "install", new Object());
        }
        // Sets status 4 and posts the item before the thread starts, so the UI shows the install
        // at once.
        item.task.status = 4;
        DownloadCompleteHandler.postToUi(item);

        Thread thread = new Thread("plugin_install") {
            @Override
            public void run() {
                try {
                    if (FILE.isExist(PluginUtil.getZipPath(item.fileName))) {
                        // zip包文件存在
                        if (!plugin.install()) {
                            // 通知失败
                            onInstallFinished(plugin, item);
                        } else {
                            item.task.status = 4;
                            // Only type 1 passes this test; that plugin's version is saved in the
                            // temporary preferences as pdf_new_plug_version.
                            if (plugin.getType() != 4 && plugin.getType() != 5 &&  plugin.getType() == 1) {
                                SPHelperTemp.getInstance().seFloat("pdf_new_plug_version", (float) plugin.getCurrVersion());
                            }
                            DownloadCompleteHandler.postToUi(item);
                        }
                    } else {
                        // A web plugin without its zip only has its download task removed; no
                        // failure toast and no status repost happen here.
                        if (PluginUtil.isWebPlugin(item.fileName)) {
                            DownloadManager.getInstance().removeTask(item.getFilePath(), true);
                        } else {
                            // zip包不存在
                            onInstallFinished(plugin, item);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, from the file check or from install, is handled as a failed
                    // install.
                    onInstallFinished(plugin, item);
                } finally {
                    synchronized (PluginInstaller.class) {
                        pendingTasks.remove(plugin.mPluginId + "install");
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 插件是否正在安装中
     */
    public boolean isInstalling(AbsPlugin plugin) {
        synchronized (PluginInstaller.class) {
            Object object = pendingTasks.get(plugin.mPluginId + "install");
            return object != null;
        }
    }

    /**
     * 删除
     */
    public void unInstall(final AbsPlugin plugin, final DownloadItem item) {
        if (plugin == null || item == null) {
            return;
        }
        synchronized (PluginInstaller.class) {
            Object object = pendingTasks.get(plugin.mPluginId + "uninstall");
            if (object != null) {
                return;
            }
            pendingTasks.put(plugin.mPluginId + "uninstall", new Object());
        }

        // Posted through the application handler so the dialog runs on that handler's thread; the
        // post in the finally block hides it.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                APP.showProgressDialog(APP.getString(R.string.plugin_uninstalling));
            }
        });

        Thread thread = new Thread("plugin_uninstall") {
            @Override
            public void run() {
                boolean completed = false;
                try {
                    // On success the download task at the plugin's download file path is removed.
                    // A false result only shows a toast, yet still counts as completed below.
                    if (plugin.uninstall()) {
                        String filePath = FileDownloadConfig.getDownloadFilePath(plugin.mPluginId);
                        DownloadManager.getInstance().removeTask(filePath, true);
                    } else {
                        APP.showToast(APP.getString(R.string.uninstall_failed));
                    }
                    completed = true;
                } catch (Exception e) {
                    APP.showToast(APP.getString(R.string.uninstall_failed));
                } finally {
                    synchronized (PluginInstaller.class) {
                        pendingTasks.remove(plugin.mPluginId + "uninstall");
                    }
                    final boolean uninstalled = completed;
                    // Runs on every outcome, including failure or an exception. A type 1 plugin
                    // sets is_unstall_pdf unless the uninstall threw.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            APP.hideProgressDialog();
                            DownloadCompleteHandler.postToUi(item);
                            if (uninstalled && plugin.getType()==1){
                                SPHelper.getInstance().setBoolean("is_unstall_pdf",true);
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * Static entry that lets other code run the private failure path on a given installer.
     */
    public static void reportInstallResult(PluginInstaller installer, AbsPlugin plugin, DownloadItem item) {
        installer.onInstallFinished(plugin, item);
    }

    /**
     * 安装失败：重置下载状态，有新版本时标记为可更新
     */
    private void onInstallFinished(AbsPlugin plugin, DownloadItem item) {
        // Example: if hasUpdate returns true for the newest known version, status ends as 7,
        // otherwise 0. Web plugins skip the toast, but the item is still posted.
        item.task.status = 0;

        double version = PluginUtil.getPluginNewestVersion(plugin.mPluginId);
        if (plugin.hasUpdate(version)) {
            item.task.status = 7;
        }
        if (!PluginUtil.isWebPlugin(item.fileName)) {
            APP.showToast(R.string.install_fail);
        }
        DownloadCompleteHandler.postToUi(item);
    }
}
