/*
 * Downloads a backup file, then restores settings from it into the shared-preferences directory
 * and reports the result through a BackupCallback.
 */
package app.download3;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import app.util3.ApkMetaReader;

/**
 * 恢复数据的任务
 */
public class RestoreTask extends DownloadTask {
    public static final long serialVersionUID = -714279364128202946L;
    public String backupFile;
    public BackupCallback callback;

    @Override
    public void markDone() {
        super.markDone();
        ApkMetaReader manager = new ApkMetaReader();
        // The callback reports success only if the restore works. On success the file is deleted,
        // the callback is notified and app message 621 is sent; otherwise only onTaskFailed is
        // called.
        boolean ok = manager.restoreFrom(backupFile, PATH.getSharedPrefsDir(), true);
        if (ok) {
            FILE.delete(backupFile);
            if (callback != null) {
                callback.onTaskFinished(BackupType.RESTORE);
            }
            APP.sendEmptyMessage(621);
        } else {
            if (callback != null) {
                callback.onTaskFailed(BackupType.RESTORE);
            }
        }
    }

    @Override
    public void markFailed() {
        super.markFailed();
        if (callback != null) {
            callback.onTaskFailed(BackupType.RESTORE);
        }
    }

    @Override
    public void prepare(String url, String filePath, int totalSize, boolean isUseTempFile) {
        url = "" + URL.applyEnvAndParams(url);
        // backupFile keeps the final path, not the temp path, because markDone runs after the temp
        // file has been renamed onto it.
        backupFile = filePath;
        super.prepare(url, filePath, totalSize, isUseTempFile);
    }

    public void setCallback(BackupCallback callback) {
        this.callback = callback;
    }

}
