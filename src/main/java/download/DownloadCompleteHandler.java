/*
 * Reacts to download status changes and finishes the work for each kind of download. When the
 * task's own status is 4, it first sends any callback URL and checks the file size against the
 * expected total. It then routes by item type: APK install, plugin install (with optional diff
 * patching), or a fall-through to the status switch that installs skins and fonts on
 * EVENT_COMPLETE. Non-plugin items end by being posted to the current UI handler and broadcast to
 * the JS bridge. Plugin items and size mismatches return before that step.
 */
package download;

import app.update.SoftUpdateManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.read.Font.FontException;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.read.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.FontManager;
import app.download2.JsBridgeActions;
import app.plugin.PluginUpdater;
import app.util.PackageUtils;
import app.util.StringUtils;
import font.ttf.FontNameParser;

/**
 * 任务完成的回调
 */
public class DownloadCompleteHandler implements DownloadObserver {
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public final LinkedHashMap<String, Integer> pending = null;


    /**
     * Moves a finished font download into the font directory and registers it. The file is copied
     * to a .tmp name in the cache dir, renamed to the FileDownloadConfig.getFontPath name, and the
     * download file is deleted. Registration depends on the font name read from the file. If
     * FontManager already knows that name, nothing is added and extraInfo is unchanged. Otherwise
     * the typeface and font entry are added under the language index derived from item.type, and
     * extraInfo holds the name.
     */
    private void installFont(DownloadItem item) {
        if (item.task.status != 4) {
            return;
        }

        int language = FontManager.toLanguageIndex(item.type);
        if (item != null && FILE.isExist(item.getFilePath())) {
            String randomfileName = FileDownloadConfig.getFontPath(item.fileName);
            String filePath = item.getFilePath();
            String tmpfileName = PATH.getCacheDir() + item.fileName + ".tmp";
            FILE.copyByNIO(new File(filePath), new File(tmpfileName));
            FILE.rename(tmpfileName, randomfileName);
            FILE.delete(filePath);

            FontNameParser fontNameParser = new FontNameParser();
            try {
                final String fontName = fontNameParser.readFontName(randomfileName);

                if (!FontManager.getInstance().containsFont(fontName)) {
                    TypefaceManager.getInstance().addNewFont(randomfileName);
                    FontManager.getInstance().addFont(fontName, randomfileName, language);
                    item.extraInfo = fontName;
                }
            } catch (FontException e) {
                // A FontException only prints the trace; by then the file has already been moved
                // and the original deleted.
                e.printStackTrace();
            }
        }
    }

    /**
     * Renames the finished file to zy.skin inside a directory built from item.name under the
     * download dir. On failure the task is reset and written back through
     * DownloadManager.addOrUpdate, and a failure toast is shown instead of the success one.
     */
    private void installSkin(DownloadItem item) {
        if (item.task.status != 4) {
            return;
        }
        if (item != null && FILE.isExist(item.getFilePath())) {
            String tmpfileName = FileDownloadConfig.getDownloadDirPath(item.name) + File.separator;
            FILE.createDir(tmpfileName);
            String filePath = tmpfileName + "zy.skin";
            if (FILE.rename(item.getFilePath(), filePath)) {
                APP.showToast(APP.getString(R.string.download_text_success));
            } else {
                item.task.reset();
                DownloadManager.getInstance().addOrUpdate(item);
                APP.showToast(R.string.plugin_extract_fail);
            }
        }
    }


    /**
     * Sends the item as the message object to whatever handler APP.getCurrHandler returns; when
     * there is no current handler the update is dropped.
     */
    public static void postToUi(DownloadItem item) {
        Handler handler = APP.getCurrHandler();
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 99999;
        msg.obj = item;
        handler.sendMessage(msg);
    }

    /**
     * Entry point for every status event. The first block tests item.task.status rather than the
     * status argument, so it runs whenever the task itself is at 4, whichever event is reported.
     */
    @Override
    public void onStatusChanged(DownloadItem item, int status) {

        if (item == null) {
            return;
        }
        if (item.task.status == 4) {
            final Context context = APP.getAppContext();
            ExtraParams ext = item.extra;
            // The callback is only sent when extra exists and holds a non-empty callback_url.
            String callbackUrl = ext == null ? "" : ext.getParam("callback_url");
            if (!StringUtils.isNullString(callbackUrl)) {
                ExtraParams.sendCallback(callbackUrl, "download");
            }

            long size = FILE.getSize(item.getFilePath());
            // A size mismatch resets the task and returns before any install, UI post or
            // broadcast. For example, 1000 bytes on disk against 2048 expected ends handling here.
            // The toast appears only when isReady is false.
            if (size != item.task.totalSize) {
                item.task.reset();
                if (!item.isReady) {
                    APP.showToast(R.string.file_download_size_error);
                }

                return;
            }

            // If extra marks the iReader package, a non-empty isDiffUpdate selects
            // patchAndInstall, otherwise installApk. Other packages with isInstall open the app
            // detail page, but only when isReady is false. Control then continues to the status
            // switch.
            if (item.type == 6) {
                if (item.extra != null) {
                    LOG.I("LOG", "----ext.mFinshInstall:" + item.extra.isIreader());
                    if (item.extra.isIreader()) {
                        if (!TextUtils.isEmpty(item.extra.getParam("isDiffUpdate"))) {
                            SoftUpdateManager.patchAndInstall(context);
                        } else {
                            SoftUpdateManager.installApk(context);
                        }
                    } else {
                        if (item.extra.isInstall()) {
                            if (!item.isReady) {
                                PackageUtils.launchAppDetail(context, item.task.filePath);
                            }
                        }
                    }
                }

            } else if (item.type == 17) {
                // Type 17 installs, logs the event and returns, so no UI post or JS broadcast
                // follows.
                installPlugin(item);
                BEvent.event("down_plugin_done", item.name);
                return;

            } else if (item.type == 25) {
                // 先patch
                if (item.extra != null && !TextUtils.isEmpty(item.extra.getParam("isDiffUpdate"))) {
                    // Patching runs only when both the downloaded patch and the installed plugin
                    // APK exist; it writes the zip path, and the patch file is removed afterwards.
                    if (FILE.isExist(item.getFilePath()) && FILE.isExist(PluginUtil.getAPKPath(item.fileName))) {
                        PatchUtil.patch(PluginUtil.getAPKPath(item.fileName), PluginUtil.getZipPath(item.fileName), item.getFilePath()); //合并文件
                        FILE.deleteFileSafe(new File(item.getFilePath()));
                        boolean fileIsExist = FILE.isExist(PluginUtil.getZipPath(item.fileName));
                        // If patching left no zip, or the zip cannot be read as a package archive,
                        // the zip is removed and the plugin is requested again as a full download
                        // instead of being installed.
                        if (!fileIsExist) {
                            PluginUpdater.retryAsFullDownload(item);
                            return;
                        } else {
                            PackageInfo packageInfo = IreaderApplication.getInstance().getPackageManager()
                                    .getPackageArchiveInfo(PluginUtil.getZipPath(item.fileName), PackageManager.GET_META_DATA);
                            if (packageInfo == null || packageInfo.applicationInfo == null) {
                                FILE.deleteFileSafe(new File(PluginUtil.getZipPath(item.fileName)));
                                PluginUpdater.retryAsFullDownload(item);
                                return;
                            }
                        }
                    }
                }
                // Reached for plain downloads, for diff downloads whose inputs were missing, and
                // after a good patch; returns the same way as type 17.
                installPlugin(item);
                return;
            }
        }

        // Switches on the reported status argument. For EVENT_COMPLETE, type 2 is a skin and types
        // 1, 7, 8, 9, 10, 12 and 13 are fonts. Each installer still returns early unless the task
        // status is 4.
        switch (status) {
            case EVENT_ERROR:
                APP.showToast(R.string.download_net_error_tips);
                break;
            case EVENT_COMPLETE:
                switch (item.type) {
                    case 2:
                        installSkin(item);
                        break;

                    case 1:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                        installFont(item);
                        break;

                    default:
                        break;

                }
                break;
            default:
                break;
        }

        // The order is UI post, then onDownloadEvent, then the JS bridge broadcast.
        postToUi(item);
        onDownloadEvent(item, status);

        JsBridgeActions.broadcastDownloadStatus(item, status);
    }

    private void onDownloadEvent(DownloadItem item, int status) {
        Context context = APP.getAppContext();
        if (context == null) {
            return;
        }

        if (item == null) {
            return;
        }

        if (item.type != 6 || !item.isReady) {
            return;
        }
    }

    /**
     * A null plugin from the factory means nothing is installed.
     */
    private void installPlugin(DownloadItem item) {
        if (item.task.status != 4) {
            return;
        }

        AbsPlugin plugin = PluginFactory.createPlugin(item.fileName);
        if (plugin != null) {
            PluginInstaller.getInstance().install(plugin, item);
        }
    }

}
