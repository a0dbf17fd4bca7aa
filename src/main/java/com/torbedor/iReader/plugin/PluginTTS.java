/*
 * Installs and loads a text-to-speech plugin built on the shared plugin framework. install wipes
 * earlier copies, unpacks the downloaded zip and its native libraries under a new timestamped path
 * name, records that path and then verifies the result. loadMainClass runs on a worker thread. It
 * stops early for a matching download task in certain states, checks installation and app-version
 * compatibility, then loads the plugin's main class through the platform's class loader. Each
 * outcome is posted to the callback on the application handler. The public loading flag marks a
 * load that had to prepare the platform, and the static helpers read or set it.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

import download.DownloadManager;
import download.DownloadTask;

import app.plugin2.PluginBase;
import app.plugin2.PluginCallback;
import app.plugin2.PluginMeta;
import app.plugin2.PluginPlatform;

public class PluginTTS extends PluginBase {
    /**
     * Set true only when loadMainClass found the platform not ready and posted onLoad. Each run of
     * loadMainClass first resets it to false.
     */
    public boolean loading = false;

    public PluginTTS(String pluginId) {
        super(pluginId);
    }

    /**
     * Returns null when the package lookup fails, which makes isCompatible's split throw and
     * report the plugin as incompatible.
     */
    private String getAppVersionName() {
        try {
            return APP.getAppContext().getPackageManager().getPackageInfo(APP.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isLoading(PluginTTS tts) {
        return tts.loading;
    }

    @Override
    public boolean install() {
        super.install();
        try {
            // The cached data directory and the plugin directory are each removed, whether they
            // are a plain file or a folder. The plugin context is cleared in finally, so it is
            // dropped even if a deletion throws.
            String cachePath = PATH.getDataPluginsDir() + mPluginId + "/";
            File cacheFile = new File(cachePath);
            if (!cacheFile.isDirectory()) {
                PluginUtil.deleteFile(cacheFile);
            } else {
                PluginUtil.deleteDirectory(cacheFile);
            }

            File targetFile = new File(PluginUtil.getPlugDir(mPluginId));
            if (!targetFile.isDirectory()) {
                PluginUtil.deleteFile(targetFile);
            } else {
                PluginUtil.deleteDirectory(targetFile);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            PluginPlatform.clearPluginContext(mPluginId);
        }
        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
        // A new timestamp names the unpack location, so each install gets a distinct path.
        // writePathInfo persists it only after both unzip steps succeed.
        mPathInfo = String.valueOf(System.currentTimeMillis());

        if (FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            // The do/while(false) block lets any failed step break out to a single false return.
            // Success also requires isInstall to confirm the unpacked content.
            do {
                if (!PluginUtil.unZipPlugin(mPluginId, mPathInfo)) {
                    break;
                }

                if (!unzipNativeLibs(mPathInfo, PluginUtil.getCpuArchitecture())) {
                    break;
                }

                PluginUtil.writePathInfo(mPluginId, mPathInfo);

                if (isInstall(0.0, true)) {
                    return true;
                }
            } while (false);
            return false;
        }
        return false;
    }

    public void loadMainClass(final PluginPlatform pPlatform, final PluginCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs off the calling thread. Every callback is posted to the application
                // handler, so callback methods do not run on this worker.
                loading = false;
                boolean postedLoad = false;

                // While the plugin's download is still running, only report a stop.
                if (getPluginMeta() != null && getPluginMeta().cfgName != null) {
                    DownloadTask task = DownloadManager.getInstance().getTask(FileDownloadConfig.getDownloadFilePath(getPluginMeta().cfgName));
                    if (task != null) {
                        // Statuses 4, 0 and 3 fall through to loading. Any other status ends the
                        // run after onStop, without touching the loading flag or the class loader.
                        int status = task.info2.task.status;
                        if (status != 4 &&
                                status != 0 &&
                                status != 3) {
                            if (callback != null) {
                                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onStop();
                                    }
                                });
                            }
                            return;
                        }
                    }
                }

                // Only a platform that isn't ready goes through the install and compatibility
                // checks; a ready platform skips straight to loading the class. Each failure posts
                // onUnload to pair with the onLoad posted just before. That is followed by onStop
                // when the install is missing, or onReset when the plugin is incompatible.
                if (!pPlatform.isReadyLoad()) {
                    loading = true;
                    postedLoad = true;
                    if (callback != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoad();
                            }
                        });
                    }
                    if (!isInstall(0.0, true)) {
                        if (callback != null) {
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onUnload();
                                    callback.onStop();
                                }
                            });
                        }
                        return;
                    }
                    if (!isCompatible()) {
                        if (callback != null) {
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onUnload();
                                    callback.onReset();
                                }
                            });
                        }
                        return;
                    }
                }

                // postedLoad is copied into a final local because the anonymous runnables below
                // can capture only effectively final variables. It decides whether onUnload is
                // posted first to close the earlier onLoad.
                final boolean unloadNeeded = postedLoad;
                try {
                    // On success the Class object is handed to onCallClass. A
                    // ClassNotFoundException posts onStart instead.
                    final Class<?> pluginClass = pPlatform.getAPPContext().getClassLoader().loadClass(getPluginMeta().mainClass);
                    if (callback != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (unloadNeeded) {
                                    callback.onUnload();
                                }
                                callback.onCallClass(pluginClass);
                            }
                        });
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (unloadNeeded) {
                                    callback.onUnload();
                                }
                                callback.onStart();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Returns the value it was given, so the call can be used inside an expression.
     */
    public static boolean setLoading(PluginTTS tts, boolean loading) {
        tts.loading = loading;
        return loading;
    }

    // The app version must lie within the plugin's [minVersion, maxVersion]; all-zero bounds are ignored.
    public boolean isCompatible() {
        PluginMeta meta = getPluginMeta();
        if (meta == null) {
            return false;
        }

        boolean vaild = false;
        try {
            // A missing version string, a null app version or a non-numeric part throws, and the
            // catch below reports incompatibility.
            String[] minVersion = meta.minVersion.split("\\.");
            String[] maxVersion = meta.maxVersion.split("\\.");
            String[] appVersion = getAppVersionName().split("\\.");
            if (!isZeroVersion(minVersion)) {
                // Example for min "2.3" and app "2.3.1": compareLen is 2 and the start value is
                // true since 2 <= 3. Both parts are equal, so the check passes. With min "2.4",
                // the check fails at the second part because 4 > 3.
                int compareLen = minVersion.length < appVersion.length ? minVersion.length : appVersion.length;
                // with equal common parts, a longer minimum version is the newer one
                vaild = minVersion.length <= appVersion.length;
                for (int i = 0; i < compareLen; i++) {
                    if (Integer.valueOf(minVersion[i]) > Integer.valueOf(appVersion[i])) {
                        vaild = false;
                        break;
                    } else if (Integer.valueOf(minVersion[i]) < Integer.valueOf(appVersion[i])) {
                        vaild = true;
                        break;
                    }
                }

                // A failed minimum check returns at once. A zero minimum leaves vaild false here,
                // so the maximum branch alone decides.
                if (vaild == false) {
                    return vaild;
                }
            }

            if (!isZeroVersion(maxVersion)) {
                // Example for max "3.0" and app "3.0.1": the start value is false because 2 < 3.
                // Both shared parts match, so the app counts as newer than the maximum and the
                // check fails.
                int compareLen = maxVersion.length < appVersion.length ? maxVersion.length : appVersion.length;
                // with equal common parts, a shorter maximum version is the older one
                vaild = maxVersion.length >= appVersion.length;
                for (int i = 0; i < compareLen; i++) {
                    if (Integer.valueOf(maxVersion[i]) < Integer.valueOf(appVersion[i])) {
                        vaild = false;
                        break;
                    } else if (Integer.valueOf(maxVersion[i]) > Integer.valueOf(appVersion[i])) {
                        vaild = true;
                        break;
                    }
                }
            } else {
                // A zero maximum means there is no upper bound.
                vaild = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            vaild = false;
        }
        return vaild;
    }

    private boolean isZeroVersion(String[] version) {
        // Null or empty arrays count as zero. Empty parts are skipped, so "0.0" and "0..0" both
        // give true. A non-numeric part throws NumberFormatException to the caller.
        if (version == null || version.length == 0) {
            return true;
        } else {
            boolean isZero = true;
            for (String item : version) {
                if (!TextUtils.isEmpty(item)) {
                    int subVer = Integer.valueOf(item);
                    if (subVer != 0) {
                        isZero = false;
                        break;
                    }
                }
            }
            return isZero;
        }
    }
}
