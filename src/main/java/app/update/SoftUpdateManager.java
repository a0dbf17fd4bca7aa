/*
 * Checks for, downloads and installs app updates, keeping the last server answer in SPHelper
 * preferences under the KEY_ constants so that every static method reads the same saved state.
 * parseUpdateResponse fills that state from the version request, and isNewer compares the saved
 * version with the installed one. refreshUpdatePrompt and notifyUpdateAvailable then choose
 * between a silent download, message 1111113 and a toast. startDownload queues either the full APK
 * or a .diff patch with DownloadManager, and getDownloadState with handleUpdateState sends the
 * user to install, retry or wait. A patched package is rebuilt from the running package's code
 * path and must be readable by PackageManager before PackageUtils.launchAppDetail is called.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.callback.ResultCallback;
import app.download2.JsBridgeActions;
import app.net2.UrlRewritingClient;
import download.DownloadItem;
import download.DownloadManager;
import download.ExtraParams;

import app.util.DateUtils;
import app.util.PackageUtils;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoftUpdateManager {
    /**
     * Shared request handle: cancelPendingTask cancels it and sets it to null, both before each
     * requestUpdateInfo call and when the progress dialog is cancelled.
     */
    public static UrlRewritingClient pendingTask;

    /**
     * clearSavedUpdate blanks the version, description, file name, both URLs and both flags, which
     * makes isNewer return false until a new answer is parsed; KEY_TIPS_TIME, KEY_BY_AUTO and the
     * P2/P3 keys are not touched there.
     */
    public static final String KEY_DOWNLOAD_VERSION = "SoftUpdateDownloadVersion";
    public static final String KEY_DOWNLOAD_URL = "SoftUpdateDownloadURL";
    public static final String KEY_DOWNLOAD_FORCE = "SoftUpdateDownloadForce";
    /**
     * KEY_DOWNLOAD_P2 and KEY_DOWNLOAD_P3 hold the Device.CUSTOMER_ID and Device.VERSION_ID last
     * seen by resetIfDeviceChanged.
     */
    public static final String KEY_DOWNLOAD_P2 = "SoftUpdateDownloadP2";
    public static final String KEY_DIFF_DOWNLOAD_URL = "SoftUpdateDiffDownloadURL";
    public static final String KEY_DOWNLOAD_P3 = "SoftUpdateDownloadP3";
    public static final String KEY_WIFI_START_DOWNLOAD = "SoftUpdateWifiStartDownload";
    public static final String KEY_DOWNLOAD_DES = "SoftUpdateDownloadDes";
    /**
     * Written by recordTipTime and read by shouldPromptUpdate for its one-day rule.
     */
    public static final String KEY_TIPS_TIME = "SoftUpdateTipstime";
    public static final String KEY_BY_AUTO = "SoftUpdateByAuto";
    public static final String KEY_DOWNLOAD_FILE_NAME = "SoftUpdateDownloadFileNAME";

    /**
     * Works only from the saved answer; no request is sent here, so with nothing saved the method
     * returns at the isNewer check.
     */
    public static void checkUpdateOnLaunch() {
        // Save auto schema
        setAutoCheck(true);
        // Must run before isNewer: a changed customer or version id wipes the saved answer first.
        resetIfDeviceChanged();
        if (!isNewer()) {
            return;
        }
        // isDownloadReady reports a download at DOWNLOAD_STARTED, so a running download gets no
        // second prompt.
        if (isDownloadReady()) {
            return;
        }
        if (!shouldPromptUpdate()) {
            return;
        }
        // When no silent download is started, message 1111113 is sent through APP instead.
        if (!tryAutoDownload()) {
            APP.sendEmptyMessage(1111113);
        }
    }

    public static void recordTipTime() {
        SPHelper.getInstance().setLong(KEY_TIPS_TIME, DateUtils.now());
    }

    public static boolean isWifiAutoDownload() {
        return SPHelper.getInstance().getBoolean(KEY_WIFI_START_DOWNLOAD, false);
    }

    /**
     * Returns true when a download is already running or one is started here; false tells the
     * caller to prompt instead.
     */
    public static boolean tryAutoDownload() {
        if (isDownloadReady()) {
            return true;
        }

        // A silent download needs an automatic check, the saved IsWIFIAuth flag, no APK file on
        // disk yet and Device.getDeviceType() returning 3; otherwise it falls back to prompting.
        if (!isAutoCheckEnabled() || !isWifiAutoDownload() || FILE.isExist(getApkFileName())
                || Device.getDeviceType() != 3) {
            return false;
        }
        startDownload(true);
        return true;
    }

    /**
     * Writing "0" to both id keys makes the next resetIfDeviceChanged see a change, unless the
     * current ids are themselves "0".
     */
    public static void resetUpdateState() {
        SPHelper.getInstance().setString(KEY_DOWNLOAD_P2, "0");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_P3, "0");
        clearSavedUpdate();
        cleanupOldDownloads();
    }

    public static void updateForCustomer() throws Exception {
        PackageUtils.openMarketForSelf();
    }

    public static void showNetworkError() {
        APP.showToast(R.string.tip_net_error);
    }

    public static void showRequestError() {
        showNetworkError();
    }

    /**
     * autoCheck only decides whether the "downloading" toast is shown; an automatic check stays
     * quiet while a download runs.
     */
    public static void notifyUpdateAvailable(boolean autoCheck) {
        String apkPath = getApkFileName();
        DownloadItem apkItem = DownloadManager.getInstance().getItem(apkPath);
        String diffPath = getDiffFileName();
        DownloadItem diffItem = DownloadManager.getInstance().getItem(diffPath);
        // Reads as (apk item started) or (diff item started), so either a full or a patch download
        // counts.
        if (apkItem != null && apkItem.task.status == DOWNLOAD_STARTED || diffItem != null
                && diffItem.task.status == DOWNLOAD_STARTED) {
            if (!autoCheck) {
                APP.showToast(R.string.soft_update_downloading_status);
            }

        } else {
            // Same prompt gate as checkUpdateOnLaunch: a manual check always passes, an automatic
            // one is limited by time or the force flag.
            if (!shouldPromptUpdate()) {
                return;
            }
            if (!tryAutoDownload()) {
                APP.sendEmptyMessage(1111113);
            }
        }
    }

    public static void clearSavedUpdate() {
        SPHelper.getInstance().setBoolean(KEY_WIFI_START_DOWNLOAD, false);
        SPHelper.getInstance().setBoolean(KEY_DOWNLOAD_FORCE, false);
        SPHelper.getInstance().setString(KEY_DOWNLOAD_VERSION, "");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_DES, "");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_FILE_NAME, "");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_URL, "");
        SPHelper.getInstance().setString(KEY_DIFF_DOWNLOAD_URL, "");
    }

    /**
     * The patch is stored next to the APK with ".diff" appended, so both always derive from the
     * same saved file name.
     */
    public static String getDiffFileName() {
        return getApkFileName() + ".diff";
    }

    public static void setAutoCheck(boolean isAuto) {
        SPHelper.getInstance().setBoolean(KEY_BY_AUTO, isAuto);
    }

    /**
     * An empty saved name falls back to "iReader_new.apk" before being mapped to the download
     * directory.
     */
    public static String getApkFileName() {
        String fileName = SPHelper.getInstance().getString(KEY_DOWNLOAD_FILE_NAME, "");
        if (TextUtils.isEmpty(fileName)) {
            fileName = "iReader_new.apk";
        }
        return FileDownloadConfig.getDownloadPath(fileName);
    }

    /**
     * Rebuilds the new APK by patching the running package's code path with the downloaded diff,
     * then validates it.
     */
    public static void patchAndInstall(Context context) {
        final String apkPath = getApkFileName();
        final String diffFilePath = getDiffFileName();
        PatchUtil.patch(context.getPackageCodePath(), apkPath, diffFilePath);
        // The diff is deleted right after patching, so a failed patch cannot be retried from the
        // same file.
        FILE.deleteFileSafe(new File(diffFilePath));
        boolean correct = false;
        PackageManager pm = IreaderApplication.getInstance().getPackageManager();
        // A null PackageInfo or applicationInfo means the patched file is not a readable package.
        PackageInfo pInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
        if (pInfo != null && pInfo.applicationInfo != null) {
            // isReady comes from startDownload, where it equals the silent-download flag; a silent
            // diff download returns to refreshUpdatePrompt instead of opening the APK.
            DownloadItem item = DownloadManager.getInstance().getItem(diffFilePath);
            if (item != null) {
                correct = item.isReady;
            } else {
                correct = false;
            }
            if (correct) {
                refreshUpdatePrompt();
                return;
            }
            // getDownloadState returns DOWNLOAD_DONE here whenever the patched APK exists, so this
            // branch needs an APK that is missing and an item with status -1.
            if (getDownloadState(context) == DOWNLOAD_ERROR) {
                APP.showToast(R.string.update_apk_error);
                return;
            }
            PackageUtils.launchAppDetail(context, apkPath);

        } else {
            // the patched package is unreadable: drop it and download the full package again
            FILE.deleteFileSafe(new File(apkPath));
            // Both task records go before startDownload(false), which then fetches the full APK
            // URL and ignores the diff URL.
            DownloadManager.getInstance().removeTask(diffFilePath, true);
            DownloadManager.getInstance().removeTask(apkPath, true);
            startDownload(false);
        }
    }

    /**
     * Clears the saved answer first, so even when the item walk throws, isNewer is already false.
     */
    public static void cleanupOldDownloads() {
        try {
            clearSavedUpdate();
            // 遍历列表
            List<DownloadItem> items = DownloadManager.getInstance().getItemsByType(6);
            if (items != null && items.size() > 0) {
                for (DownloadItem item : items) {
                    ExtraParams extra = item.extra;
                    if (extra != null && extra.isIreader()) {
                        // 删除当前apk文件
                        String filePath = item.task.filePath;
                        FILE.delete(filePath);
                        // Removes the task record as well as the file so DownloadManager.getItem
                        // no longer returns a stale status for that path.
                        DownloadManager.getInstance().removeTask(filePath, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestUpdateInfo() {
        cancelPendingTask();
        RequestUtil.onGetData(false, URL.getVersionUpdateUrl(), new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean result, int errorID, Object obj) {
                // errorID 0 is handled as a failure and 5 as a success carrying a String body;
                // other codes leave the progress dialog open.
                switch (errorID) {
                    case 0:
                        APP.hideProgressDialog();
                        showRequestError();
                        break;
                    case 5:
                        APP.hideProgressDialog();
                        // Parsed as a manual check, so refreshUpdatePrompt will show the "already
                        // latest" dialog when nothing is newer.
                        parseUpdateResponse((String) obj, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 检查APP升级版本号，如有升级下载APP，
     * 如升级成功则提示安装
     *
     */
    public static void checkForUpdate() {
        // Manual entry point: a running full-APK download only gets a toast; otherwise the saved
        // answer is used before any network request is made.
        resetIfDeviceChanged();
        String apkPath = getApkFileName();
        DownloadItem apkItem = DownloadManager.getInstance().getItem(apkPath);
        if (apkItem != null && apkItem.task.status == DOWNLOAD_STARTED) {
            // 下载已经开始
            APP.showToast(R.string.soft_update_downloading_status);
        } else {
            // Clearing the auto flag lifts the one-day limit in shouldPromptUpdate and lets
            // refreshUpdatePrompt report "already latest".
            setAutoCheck(false);
            if (isNewer()) {
                refreshUpdatePrompt();
            } else if (Device.getDeviceType() == -1) {
                showNetworkError();
            } else {
                // Cancelling the dialog calls onRequestCancelled, which cancels pendingTask.
                APP.showProgressDialog(APP.getString(R.string.request_software_update), new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        onRequestCancelled();
                    }
                }, null);
                requestUpdateInfo();
            }
        }
    }

    /**
     * Returns true for any manual check; an automatic one prompts only after the one-day window
     * since KEY_TIPS_TIME or when the saved answer is forced.
     */
    public static boolean shouldPromptUpdate() {
        // if is force update ,then not check isOverOneDay
        if (!isAutoCheckEnabled())
            return true;
        // A tip time of 0, meaning never prompted, is passed as it is to DateUtils.isOverOneDay.
        if (DateUtils.isOverOneDay(SPHelper.getInstance().getLong(KEY_TIPS_TIME, 0)))
            return true;
        if (SPHelper.getInstance().getBoolean(KEY_DOWNLOAD_FORCE, false))
            return true;
        return false;
    }

    public static boolean isAutoCheckEnabled() {
        return SPHelper.getInstance().getBoolean(KEY_BY_AUTO, false);
    }

    /**
     * True when the APK or diff item has status DOWNLOAD_STARTED; a finished download does not
     * count.
     */
    public static boolean isDownloadReady() {
        final String apkPath = getApkFileName();
        DownloadItem apkItem = DownloadManager.getInstance().getItem(apkPath);
        final String diffPath = getDiffFileName();
        DownloadItem diffItem = DownloadManager.getInstance().getItem(diffPath);
        return apkItem != null && apkItem.task.status == DOWNLOAD_STARTED || diffItem != null
                && diffItem.task.status == DOWNLOAD_STARTED;
    }

    /**
     * Compares dotted versions segment by segment, e.g. saved "7.2.1" against installed "7.1.9":
     * the first segments are equal, then 2 > 1 returns true.
     */
    public static boolean isNewer() {
        String newVer = SPHelper.getInstance().getString(KEY_DOWNLOAD_VERSION, "");

        String downloadURL = SPHelper.getInstance().getString(KEY_DOWNLOAD_URL, "");
        String diffURL = SPHelper.getInstance().getString(KEY_DIFF_DOWNLOAD_URL, "");
        // Reads as: no version, or neither URL, or no file name; a diff URL alone is enough.
        if (StringUtils.isNullString(newVer) || StringUtils.isNullString(downloadURL) && StringUtils.isNullString(diffURL) || StringUtils.isNullString(SPHelper.getInstance().getString(KEY_DOWNLOAD_FILE_NAME, "")))
            return false;
        try {
            String oldVer = PackageUtils.getAppVersionName(APP.getAppContext());
            String[] arrNew = newVer.split("\\.");
            String[] arrOld = oldVer.split("\\.");
            for (int i = 0; i < arrNew.length; ++i) {
                int n = Integer.parseInt(arrNew[i]);
                // A missing installed segment counts as 0, so "7.2.1" against "7.2" gives 1 > 0
                // and returns true.
                int o = i < arrOld.length ? Integer.parseInt(arrOld[i]) : 0;
                if (n < o)
                    return false;
                else if (n > o)
                    return true;
            }
        } catch (Exception e) {
            // A non-numeric segment in either version ends the comparison, and the method returns
            // false.
            e.printStackTrace();
        }
        // Equal versions, or a saved version whose segments all match a longer installed one (e.g.
        // "7.2" against "7.2.1"), are not newer.
        return false;
    }

    public static boolean isForceUpdate() {
        return SPHelper.getInstance().getBoolean(KEY_DOWNLOAD_FORCE, false);
    }

    /**
     * Stored ids default to "0"; any difference from the current Device ids stores the new ones
     * and discards saved info and old downloads.
     */
    public static void resetIfDeviceChanged() {
        String oldP2 = SPHelper.getInstance().getString(KEY_DOWNLOAD_P2, "0");
        String oldP3 = SPHelper.getInstance().getString(KEY_DOWNLOAD_P3, "0");
        String newP2 = Device.CUSTOMER_ID;
        String newP3 = Device.VERSION_ID;
        if (!newP3.equals(oldP3) || !newP2.equals(oldP2)) {
            SPHelper.getInstance().setString(KEY_DOWNLOAD_P2, newP2);
            SPHelper.getInstance().setString(KEY_DOWNLOAD_P3, newP3);
            cleanupOldDownloads();
        }
    }

    public static void onRequestCancelled() {
        cancelPendingTask();
    }

    public static void showUpdateDialog(Activity act) {
        String fileName = getApkFileName();
        String apkDes = SPHelper.getInstance().getString(KEY_DOWNLOAD_DES, "");
        // Recording the tip time restarts the one-day window that shouldPromptUpdate checks for
        // automatic prompts.
        recordTipTime();
        SoftUpdateDialog.showSoftUpdate(act, fileName, apkDes,
                SPHelper.getInstance().getString(KEY_DOWNLOAD_VERSION, ""));
    }

    /**
     * Prefers an existing full APK; otherwise rebuilds one from a leftover diff, and deletes the
     * result if PackageManager cannot read it.
     */
    public static void installDownloadedApk(Context context) {
        if (FILE.isExist(getApkFileName())) {
            PackageUtils.launchAppDetail(context, getApkFileName());
        } else if (FILE.isExist(getDiffFileName())) {
            PatchUtil.patch(context.getPackageCodePath(), getApkFileName(), getDiffFileName());
            FILE.deleteFileSafe(new File(getDiffFileName()));
            PackageManager pm = IreaderApplication.getInstance().getPackageManager();
            PackageInfo pInfo = pm.getPackageArchiveInfo(getApkFileName(), PackageManager.GET_META_DATA);
            if (pInfo != null && pInfo.applicationInfo != null) {
                PackageUtils.launchAppDetail(context, getApkFileName());
            } else {
                FILE.deleteFileSafe(new File(getApkFileName()));
            }
        }
    }

    /**
     * Records the prompt time, then acts on the current download state.
     */
    public static void startUpdateCheck(Context ctx) {
        recordTipTime();
        handleUpdateState(ctx);
    }

    /**
     * Saves the server answer and then always ends in refreshUpdatePrompt, whether parsing
     * succeeded, failed or there was no update.
     */
    public static void parseUpdateResponse(String result, boolean isAuto) {
        // Save auto schema
        setAutoCheck(isAuto);
        // An empty reply or the quoted JSON string "ok" means no update, so the saved state is
        // only checked for a device change.
        boolean isNeedClean = ((StringUtils.isNullString(result) || result.equalsIgnoreCase("\"ok\"")));
        if (!isNeedClean) {
            try {
                JSONObject json = new JSONObject(result);
                JSONObject sub = json.optJSONObject("body");


                // Fields are read from "body" when present, otherwise from the top-level object.
                if (sub == null)
                    sub = json;

                String versionName = sub.optString("VesionId", "");
                String fileName = sub.optString("FileName", "");
                if(TextUtils.isEmpty(fileName)) {
                    // Example: VesionId "7.2.1" with no FileName gives "ireader_7.2.1.apk".
                    fileName = "ireader_" + versionName + ".apk";
                }
                String apkUrl = sub.optString("UpdateUrl", "");

                String diffUrl = sub.optString("diffFileUrl", "");
                // A blank UpdateUrl is thrown as a JSONException, so the saved state is left as it
                // was, apart from resetIfDeviceChanged.
                if (StringUtils.isBlank(apkUrl) || StringUtils.isBlank(fileName)) {
                    throw new JSONException("---JSON Parser Fail---");
                }
                JSONArray updateInfos = sub.optJSONArray("Updateinfo");
                String path = FileDownloadConfig.getDownloadFilePath(fileName);
                boolean isForce = sub.optBoolean("Force", false);
                boolean isWifiAutoDownload = sub.optBoolean("IsWIFIAuth", false);
                String oldfileName = SPHelper.getInstance().getString(KEY_DOWNLOAD_FILE_NAME, "");
                // A different file name means a different release: old downloads and saved state
                // are discarded before the new values are written.
                if (!StringUtils.isNullString(oldfileName) && !oldfileName.equals(fileName)) {
                    resetUpdateState();
                }
                SPHelper.getInstance().setBoolean(KEY_WIFI_START_DOWNLOAD, isWifiAutoDownload);
                SPHelper.getInstance().setBoolean(KEY_DOWNLOAD_FORCE, isForce);
                SPHelper.getInstance().setString(KEY_DOWNLOAD_FILE_NAME, fileName);
                SPHelper.getInstance().setString(KEY_DOWNLOAD_VERSION, versionName);
                SPHelper.getInstance().setString(KEY_DOWNLOAD_DES, updateInfos != null ? updateInfos.toString() : "");
                SPHelper.getInstance().setString(KEY_DOWNLOAD_URL, apkUrl);
                SPHelper.getInstance().setString(KEY_DIFF_DOWNLOAD_URL, diffUrl);
            } catch (Exception e) {
                e.printStackTrace();
                resetIfDeviceChanged();
            }
        } else {
            resetIfDeviceChanged();
        }

        refreshUpdatePrompt();
    }

    /**
     * Compared with item.task.status; getDownloadState can also return other raw status values,
     * which handleUpdateState treats like DOWNLOAD_DEFAULT.
     */
    private static final int DOWNLOAD_DEFAULT = 0; // 未下载
    private static final int DOWNLOAD_STARTED = 1;// 已开始
    private static final int DOWNLOAD_ERROR = -1;// 错误
    private static final int DOWNLOAD_DONE = 4;// 下载完毕可安装

    /**
     * Maps the download state to a toast, an install or a new download; any status besides 1, 4
     * and -1 starts a download after storage and network checks.
     */
    public static void handleUpdateState(Context ctx) {
        switch (getDownloadState(ctx)) {
            case DOWNLOAD_STARTED:
                APP.showToast(R.string.update_downloading_msg);
                break;
            case DOWNLOAD_DONE:
                installDownloadedApk(ctx);
                break;
            case DOWNLOAD_ERROR:
                APP.showToast(R.string.update_apk_error);
                break;
            default:// 需要下载APK
            {
                // Storage availability and free space are checked in that order before the
                // network, so only the first failing check is reported.
                boolean isSDKOk = SDCARD.isExternalStorageAvailable();
                boolean isCapacityOk = SDCARD.hasEnoughSpace();
                if (!isSDKOk) {
                    APP.showToast(R.string.tip_sdcard_error);
                } else if (!isCapacityOk) {
                    APP.showToast(R.string.storage_not_min_freeSpcae);
                } else if (Device.getDeviceType() == -1) {
                    APP.showToast(R.string.tip_net_error);
                } else {
                    APP.showToast(R.string.apk_download_tip);
                    // Clearing the auto flag before startDownload makes the new item's isReady
                    // false, since isSilent needs an automatic check.
                    setAutoCheck(false);
                    startDownload(true);
                }
            }
            break;
        }
    }

    /**
     * Opens the full APK unless its item is marked isReady or the state is DOWNLOAD_ERROR.
     */
    public static void installApk(Context context) {
        String apkPath = getApkFileName();
        boolean correct = false;
        DownloadItem item = DownloadManager.getInstance().getItem(apkPath);

        if (item != null) {
            correct = item.isReady;
        } else {
            correct = false;
        }

        if (correct) {
            refreshUpdatePrompt();
            return;
        }
        if (getDownloadState(context) == DOWNLOAD_ERROR) {
            APP.showToast(R.string.update_apk_error);
            return;
        }
        PackageUtils.launchAppDetail(context, apkPath);
    }

    /**
     * Not newer gives the "already latest" dialog only for a manual check; automatic checks return
     * silently.
     */
    public static void refreshUpdatePrompt() {
        resetIfDeviceChanged();
        final boolean newer = isNewer();
        final boolean isAuto = isAutoCheckEnabled();
        if (!newer) {
            if (!isAuto) {
                showAlreadyLatest();
            }
            return;
        }
        try {
            // This one customer id opens the app market instead of the in-app download; if that
            // throws, the normal notification path is used.
            if (Device.CUSTOMER_ID.equals("120161")) {
                updateForCustomer();
            } else {
                notifyUpdateAvailable(isAuto);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyUpdateAvailable(isAuto);
        }
    }

    /**
     * Queues the APK, or with useDiff the diff, using the saved URLs; it returns early only when
     * the full-APK item is at DOWNLOAD_STARTED, not the diff item.
     */
    public static void startDownload(boolean useDiff) {
        final String apkPath = getApkFileName();
        DownloadItem apkItem = DownloadManager.getInstance().getItem(apkPath);
        if (apkItem != null && apkItem.task.status == DOWNLOAD_STARTED) {
            // 下载已经开始
            return;
        }
        String downloadURL = SPHelper.getInstance().getString(KEY_DOWNLOAD_URL, "");
        String diffURL = SPHelper.getInstance().getString(KEY_DIFF_DOWNLOAD_URL, "");
        ExtraParams extra = new ExtraParams();
        String url;
        String filePath;
        // A diff download carries the full APK URL in extra params, so the full package can still
        // be fetched from the item.
        if (useDiff && !TextUtils.isEmpty(diffURL)) {
            url = diffURL;
            filePath = getDiffFileName();
            extra.putParam("isDiffUpdate", "true");
            extra.putParam("updateURL", downloadURL);
        } else {
            url = downloadURL;
            filePath = apkPath;
        }
        String apkDes = SPHelper.getInstance().getString(KEY_DOWNLOAD_DES, "");
        String installId = SPHelper.getInstance().getString(KEY_DOWNLOAD_VERSION, "");
        String name = SPHelper.getInstance().getString(KEY_DOWNLOAD_FILE_NAME, "iReader_new.apk");
        String version = "";
        // Silent only for an automatic check whose saved answer allowed auto download; the result
        // becomes item.isReady.
        boolean isSilent = isAutoCheckEnabled() && isWifiAutoDownload();
        String pkgName = JsBridgeActions.buildGiveUrl(installId);
        String format = "17M";
        int offset = -1;
        // Type 6 lets cleanupOldDownloads find this item again.
        DownloadItem item = new DownloadItem(6, filePath, url, version,
                name, format, 0.0, "iReader", true);
        item.isReady = isSilent;
        extra.setInstallParams(pkgName, "", installId, offset, true, true,
                false);
        item.extra = extra;
        item.introduce = apkDes;
        DownloadManager.getInstance().addOrUpdate(item);
        // Starts by file path, so the APK or diff path chosen above becomes the task key that
        // getItem looks up later.
        DownloadManager.getInstance().startTask(item.task.filePath);
    }

    /**
     * An existing APK file always means DOWNLOAD_DONE; otherwise the item's raw status is
     * returned, with DOWNLOAD_DEFAULT when there is no item.
     */
    public static int getDownloadState(Context context) {
        resetIfDeviceChanged();
        String apkFilePath = getApkFileName();
        int stateCode = DOWNLOAD_DEFAULT;
        if (!FILE.isExist(apkFilePath)) {
            DownloadItem item = DownloadManager.getInstance().getItem(apkFilePath);
            if (item != null) {
                stateCode = item.task.status;
            }
            // A status of DOWNLOAD_DONE without the file on disk is reported as DOWNLOAD_DEFAULT,
            // so handleUpdateState downloads again.
            if (stateCode == DOWNLOAD_DONE && !FILE.isExist(apkFilePath)) {
                return DOWNLOAD_DEFAULT;
            }
            return stateCode;
        }
        return DOWNLOAD_DONE;
    }

    /**
     * Rejects a missing file or one signed differently from this app, then loads the APK's Device
     * class to read its APP_UPDATE_VERSION.
     */
    public static boolean isDownloadedApkNewer(Context ctx, String apkPath) {
        try {
            String dir = ctx.getApplicationInfo().dataDir;

            if (!FILE.isExist(apkPath))
                return false;

            if (!isSignedLikeSelf(ctx, apkPath))
                return false;

            // The signature check above runs first, so only code signed like this app is loaded
            // here.
            DexClassLoader cl = new DexClassLoader(apkPath, dir, null, ClassLoader.getSystemClassLoader());
            Class<?> Device = cl.loadClass("com.torbedor.iReader.app.Device");
            Object device = Device.newInstance();

            int newVersion = Integer.parseInt((String) Device.getField("APP_UPDATE_VERSION").get(device));
            int curVersion = Integer.parseInt(com.torbedor.iReader.app.Device.VERSION_ID);

            // A downloaded version not above the current VERSION_ID is deleted and the saved
            // update state reset; e.g. 120 against 120 returns false.
            if (newVersion <= curVersion) {
                // delete old
                resetUpdateState();
                FILE.delete(apkPath);
                return false;
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        return true;
    }

    /**
     * Compares the two signature arrays as sets, so order does not matter; a missing or empty
     * array on either side, or any exception, gives false.
     */
    private static boolean isSignedLikeSelf(Context ctx, String apkPath) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || self == null || self.signatures == null || self.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(self.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showAlreadyLatest() {
        APP.showDialog_OK(APP.getString(R.string.tanks_tip), APP.getString(R.string.updated), null, null);
    }

    /**
     * Setting the field to null after cancel makes a second call do nothing.
     */
    public static void cancelPendingTask() {
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
    }
}
