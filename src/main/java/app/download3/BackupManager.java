/*
 * Runs one online backup and one online restore of the reader's settings, each guarded by its own
 * busy flag. backup first has ConfigMgr write the settings into rootDir, then uploads them with a
 * BackupTask; restore downloads into rootDir with a RestoreTask. Both share one BackupCallback,
 * which clears the busy flag, shows a result toast, deletes rootDir and hides the progress dialog.
 * progressShown is set when the dialog opens and cleared when the dialog reports its result, so
 * the callback only hides a dialog that is still open.
 */
package app.download3;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.callback.ResultCallback;

/**
 * 负责备份与还原数据
 */
public class BackupManager {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static BackupManager instance;

    public BackupTask backupTask;
    public RestoreTask restoreTask;

    public boolean restoring;
    public boolean backingUp;

    public BackupCallback callback;
    public boolean progressShown;
    public String rootDir;

    /**
     * Success and failure end the same way: the working copy in rootDir is deleted either way, so
     * the next run starts without leftover backup data.
     */
    private void initCallback(){
        callback = new BackupCallback() {
            @Override
            public void onTaskFinished(BackupType type) {
                switch (type){
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getResources().getString(R.string.backup_success));
                        FILE.delete(rootDir);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getResources().getString(R.string.restore_success));
                        FILE.delete(rootDir);
                        break;
                    default:
                        break;
                }
                if (progressShown) {
                    APP.hideProgressDialog();
                }
            }

            @Override
            public void onTaskFailed(BackupType type) {
                switch (type){
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getResources().getString(R.string.backup_error));

                        FILE.delete(rootDir);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getResources().getString(R.string.restore_error));

                        FILE.delete(rootDir);
                        break;
                    default:
                        break;
                }
                if (progressShown) {
                    APP.hideProgressDialog();
                }
            }
        };
    }

    public static BackupManager getInstance(){
        if(instance == null){
            instance = new BackupManager();
        }
        return instance;
    }

    /**
     * rootDir is the upload source for backup and the download target for restore.
     */
    public BackupManager(){
        initCallback();
        rootDir = PATH.getBaiduConfigBackupPath();
    }

    public void restore(String url) {
        if (restoring) {
            APP.showToast(APP.getResources().getString(R.string.waiting_restore));
            return;
        }
        restoring = true;

        restoreTask = new RestoreTask();
        // TaskInfo treats this task as resumable with a temp file, so data goes to rootDir +
        // ".tmp". With a total size of 0, the Range check in enqueueRequest never passes.
        restoreTask.prepare(url, rootDir, 0, true);
        restoreTask.setCallback(callback);
        APP.showProgressDialog(APP.getResources().getString(R.string.online_back_restore), new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                progressShown = false;
            }
        }, restoreTask.toString());
        progressShown = true;
        restoreTask.start();
    }

    public void backup(String url) {
        if (backingUp) {
            APP.showToast(APP.getResources().getString(R.string.waiting_backup));
            return;
        }
        //备份书籍Config
        if (!ConfigMgr.getInstance().backupConfig(rootDir)) {
            APP.showToast(APP.getResources().getString(R.string.backup_data));
            return;
        }

        backingUp = true;

        backupTask = new BackupTask();
        // The settings file is posted as multipart form field "localSet" and is deleted after a
        // finished upload.
        backupTask.init(rootDir, url, "localSet", true);
        backupTask.setCallback(callback);
        APP.showProgressDialog(APP.getResources().getString(R.string.online_back_up), new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                progressShown = false;
            }
        }, backupTask.toString());
        progressShown = true;
        backupTask.uploadAsync();
    }
}
