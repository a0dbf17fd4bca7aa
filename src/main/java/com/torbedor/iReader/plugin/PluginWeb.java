/*
 * Installs a web plugin from a downloaded zip if one is present, otherwise from an APK bundled in
 * the app assets, and loads or clears its versions. Each install takes a new timestamp as
 * mPathInfo, unpacks native libraries, reads the plugin meta from the APK, writes mPathInfo to
 * storage, and registers the meta version with PluginManager. Any failed step restores mPathInfo
 * from the stored value, so the previous install stays in effect. The two loaders check install
 * state and compatibility on a background thread and report through a PluginCallback.
 * clearOldPlugin removes every copy except the stored one, and does nothing while either
 * installing flag is set.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import download.DownloadManager;

import app.plugin2.PluginCallback;
import app.plugin2.PluginMeta;
import app.plugin2.PluginPlatform;

import app.util3.ApkMetaReader;

public class PluginWeb extends PluginTTS {

    public PluginWeb(String pluginId) {
        super(pluginId);
    }

    /**
     * Reads the stored path info directly, ignoring the in-memory mPathInfo; failed installs use
     * it to roll that field back.
     */
    public String getPathInfoNoCache() {
        return PluginUtil.getPathInfo(mPluginId);
    }

    @Override
    public String readMetaContent(String pluginId) {
        // The meta is an entry packed inside the plugin APK, so a download is only accepted if its
        // APK carries that entry.
        return ApkMetaReader.readEntry(getAPKPath(pluginId), "assets/plugin.meta");
    }

    @Override
    public synchronized boolean install() {
        // clearOldPlugin checks this flag, and every return path below clears it again.
        installing = true;
        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
        // The timestamp names the new copy; clearOldPlugin keeps only the .apk/.jar whose base
        // name equals the stored path info, so this value must be committed before cleanup runs.
        mPathInfo = String.valueOf(System.currentTimeMillis());
        // 网上下载
        if (FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            boolean renamed = FILE.rename(PluginUtil.getZipPath(mPluginId), getAPKPath(mPluginId));
            // Both the full and the diff download tasks are dropped before the rename result is
            // checked, so they are cleared even when the install fails.
            DownloadManager.getInstance().removeTask(PluginUtil.getZipPath(mPluginId), true);
            DownloadManager.getInstance().removeTask(PluginUtil.getDiffZipPath(mPluginId), true);
            if (!renamed) {
                installing = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            // Native libraries for the current CPU architecture are unpacked under the version
            // named by mPathInfo.
            if (!unzipNativeLibs(mPathInfo, PluginUtil.getCpuArchitecture())) {
                installing = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            PluginMeta meta = getPluginMeta();
            if (meta == null) {
                // An APK without readable meta is deleted, so it is not retried on the next call.
                FILE.deleteFileSafe(new File(getAPKPath(mPluginId)));
                mPathInfo = getPathInfoNoCache();
                installing = false;
                return false;
            }
            // Writing the path info is the commit point; it happens only after the APK, native
            // libraries and meta have all succeeded.
            if (!PluginUtil.writePathInfo(mPluginId, mPathInfo)) {
                installing = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            PluginManager.addInstalledPlugin(mPluginId, meta.version);
            installing = false;
            return true;
        } else { // 安装包内
            DownloadManager.getInstance().removeTask(PluginUtil.getZipPath(mPluginId), true);
            DownloadManager.getInstance().removeTask(PluginUtil.getDiffZipPath(mPluginId), true);
            // A diff package that has not been merged blocks the install, rather than falling back
            // to the bundled copy.
            if (PluginUtil.isWebPluginDiff(mPluginId)) { // 存在差分包未合并完成
                installing = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            boolean installed = installAssetPlugin();
            installing = false;
            return installed;
        }
    }

    /**
     * Copies assets/<pluginId>.apk into the plugin directory. It returns true at once when the
     * plugin is already installed at the default version registered for this id. It locks on this,
     * the same monitor as install(), which calls it while holding that lock.
     */
    public boolean installAssetPlugin() {
        PluginMeta meta;
        synchronized (this) {
            installingAsset = true;
            if (isInstall((Double) PluginManager.getDefaultPlugin().get(mPluginId), false)) {
                installingAsset = false;
                return true;
            }
            PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
            mPathInfo = String.valueOf(System.currentTimeMillis());
            InputStream is = null;
            FileOutputStream os = null;
            try {
                is = IreaderApplication.getInstance().getAssets().open(mPluginId + ".apk");
                String apkFile = getAPKPath(mPluginId);
                FILE.createDirWithFile(apkFile);
                File downFile = new File(apkFile);
                // An existing file is reused, and the FileOutputStream below overwrites its
                // contents.
                if (!downFile.exists() && !downFile.createNewFile()) {
                    installingAsset = false;
                    mPathInfo = getPathInfoNoCache();
                    return false;
                }
                os = new FileOutputStream(downFile);
                byte[] buffer = new byte[2048];
                int index = 0;
                // Copies in 2048-byte chunks until read returns -1 at end of stream.
                while ((index = is.read(buffer)) > 0) {
                    os.write(buffer, 0, index);
                }
            } catch (Exception e) {
                // Any exception fails the install, for example when no asset exists for this id.
                e.printStackTrace();
                mPathInfo = getPathInfoNoCache();
                installingAsset = false;
                return false;
            } finally {
                // Both streams are closed on every path, including early returns.
                Util.close(is);
                Util.close(os);
            }

            // 以下插件不解压so
            if (!"pluginwebdiff_movie".equals(mPluginId) && !"pluginweb_search".equals(mPluginId) && !"pluginweb_chatstory".equals(mPluginId)) {
                if (!unzipNativeLibs(mPathInfo, PluginUtil.getCpuArchitecture())) {
                    installingAsset = false;
                    mPathInfo = getPathInfoNoCache();
                    return false;
                }
            }
            meta = getPluginMeta();
            if (meta == null) {
                FILE.deleteFileSafe(new File(getAPKPath(mPluginId)));
                installingAsset = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            if (!PluginUtil.writePathInfo(mPluginId, mPathInfo)) {
                installingAsset = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            installingAsset = false;
        }
        // Registration runs after the lock is released.
        PluginManager.addInstalledPlugin(mPluginId, meta.version);
        return true;
    }

    @Override
    public void loadMainClass(final PluginPlatform pluginPlatform, final PluginCallback callback) {
        // All work runs off the caller's thread, and every callback is posted to the application
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // onLoad is posted before any check, so it always fires first.
                        callback.onLoad();
                    }
                });
                // If the plugin has a default version, it is bundled: the asset copy is installed
                // when needed, and its result is ignored because isCompatible decides next.
                Double pluginVersion = (Double) PluginManager.getDefaultPlugin().get(mPluginId);
                if (pluginVersion != null) {
                    if (!isInstall(pluginVersion, false)) { // 包内插件
                        installAssetPlugin();
                    }
                } else {
                    // A plugin with no default version is not bundled, so it must already be
                    // installed; otherwise onUnload and onStop are posted.
                    if (!isInstall(0.0, false)) {
                        if (callback != null) {
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onUnload();
                                    // 加载失败
                                    callback.onStop();
                                }
                            });
                        }
                        return;
                    }
                }
                // An incompatible plugin gets onUnload then onReset.
                if (!isCompatible()) {
                    // 不兼容
                    if (callback != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // 加载失败
                                callback.onUnload();
                                callback.onReset();
                            }
                        });
                    }
                    return;
                }
                try {
                    // The main class named in the plugin meta is loaded through the class loader
                    // of the platform's app context.
                    Class mainClass = pluginPlatform.getAPPContext().getClassLoader().loadClass(getPluginMeta().mainClass);
                    if (callback != null) {
                        final Class finalMainClass = mainClass;
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCallClass(finalMainClass);
                            }
                        });
                    }
                } catch (ClassNotFoundException e) {
                    // A missing main class gets onUnload then onStart.
                    e.printStackTrace();
                    if (callback != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // 加载失败
                                callback.onUnload();
                                callback.onStart();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Guards against overlapping loadPlugin calls: it is set on the calling thread and cleared on
     * the worker thread at every exit.
     */
    public boolean loading2;

    /**
     * Same checks as loadMainClass, but they are skipped when PluginPlatform reports the plugin
     * ready to load. Callbacks here run directly on the worker thread and are not posted.
     */
    public void loadPlugin(final PluginCallback callback) {
        if (loading2) {
            return;
        }
        loading2 = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PluginPlatform.isReadyLoad(mPluginId)) {
                    Double pluginVersion = (Double) PluginManager.getDefaultPlugin().get(mPluginId);
                    if (pluginVersion != null) {
                        if (!isInstall(pluginVersion, false)) { // 包内插件
                            installAssetPlugin();
                        }
                    } else {
                        if (!isInstall(0.0, false)) {
                            // 加载失败
                            if (callback != null) {
                                callback.onStart();
                            }
                            // Cleared before each return so later calls are not blocked.
                            loading2 = false;

                            return;
                        }
                    }
                    if (!isCompatible()) {
                        // 加载失败
                        if (callback != null) {
                            callback.onReset();
                        }
                        loading2 = false;
                        return;
                    }
                }
                Class mainClass = null;
                if (callback != null) {
                    // The callback receives a null class on the success path.
                    callback.onCallClass(mainClass);
                }
                loading2 = false;
            }
        }).start();
    }

    /**
     * Example: if the stored path info is "12345", then 12345.apk is kept, while 999.apk is
     * deleted together with the 999 directory and the dex cache for 999.
     */
    public synchronized void clearOldPlugin() {
        // It skips while an install runs, because the new copy's name is not yet stored and would
        // be deleted as a mismatch.
        if (getPathInfo() != null && !installingAsset && !installing) {
            File dir = new File(PluginUtil.getPlugDir(mPluginId));
            String dirName = getPathInfoNoCache();
            // With an empty stored name every file would mismatch, so nothing is deleted.
            if (TextUtils.isEmpty(dirName)) {
                return;
            }
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    String name = file.getName();
                    if (name.endsWith(".jar") || name.endsWith(".apk")) {
                        // Strips the extension after the last dot to get the version name.
                        name = name.substring(0, name.lastIndexOf("."));
                        // The comparison ignores case.
                        if (!name.equalsIgnoreCase(dirName)) {
                            file.delete();
                            FILE.deleteDirectory(new File(file.getParent() + "/" + name));
                            File cacheDir = new File(PluginUtil.getDexCacheFilePath(name));
                            if (cacheDir.exists()) {
                                cacheDir.delete();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean uninstall() {
        try {
            // Unregisters the plugin first, then deletes its whole directory; any exception makes
            // the result false.
            PluginManager.unInstalledPlugin(mPluginId);
            PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The plugin context is cleared even when deletion fails.
            PluginPlatform.clearPluginContext(mPluginId);
        }
        return true;
    }

    public boolean installing;
    public boolean installingAsset;
}
