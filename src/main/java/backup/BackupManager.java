/*
 * Runs at most one backup and one restore at a time through a shared instance that is created on
 * first use. backup() first asks ConfigMgr to write the config into dataPath, then hands that path
 * to a BackupController that uploads it to savePath. restore() hands savePath and dataPath to a
 * RestoreTask that downloads into dataPath. Both tasks report through the single taskCallback,
 * which clears the matching busy flag, shows a result toast and deletes dataPath. It then hides
 * the progress dialog if taskRunning is still set.
 */
package backup;

import app.callback.ResultCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

public class BackupManager {
    /**
     * Shared instance, assigned lazily by getInstance.
     */
    public static BackupManager instance = null;
    public BackupCallback taskCallback;
    public boolean backingUp;
    /**
     * Local staging location from PATH. Backup writes config here before upload, restore downloads
     * here, and both callback outcomes delete it.
     */
    public String dataPath;
    public boolean restoring;
    public RestoreTask restoreTask;
    /**
     * Set just before a task starts and cleared when the confirm dialog reports a result. The
     * callback hides the progress dialog only while it is true.
     */
    public boolean taskRunning;
    public BackupController backupTask;

    /**
     * These static setters and getters let the anonymous callbacks change fields of the enclosing
     * instance. Each setter returns the value it stored.
     */
    public static boolean setRestoring(BackupManager d, boolean restoring) {
        d.restoring = restoring;
        return restoring;
    }

    public static boolean setTaskRunning(BackupManager d, boolean taskRunning) {
        d.taskRunning = taskRunning;
        return taskRunning;
    }

    public static boolean setBackingUp(BackupManager d, boolean backingUp) {
        d.backingUp = backingUp;
        return backingUp;
    }

    public static boolean isTaskRunning(BackupManager d) {
        return d.taskRunning;
    }

    public static String getDataPath(BackupManager d) {
        return d.dataPath;
    }

    public BackupManager() {
        // The callback is built before any task exists so that backup and restore can share the
        // same instance.
        this.initCallback();
        this.dataPath = PATH.getBaiduConfigBackupPath();
    }

    private void initCallback() {
        this.taskCallback = new BackupCallback() {

            @Override
            public void onFailed(OperationType operationType) {
                switch (operationType) {
                    case RESTORE:
                        BackupManager.setRestoring(BackupManager.this, false);
                        APP.showToast(APP.getString(R.string.restore_error));
                        // The staging data at dataPath is deleted on failure as well as on
                        // success.
                        FILE.delete(BackupManager.getDataPath(BackupManager.this));
                        break;
                    case BACKUP:
                        BackupManager.setBackingUp(BackupManager.this, false);
                        APP.showToast(APP.getString(R.string.backup_error));
                        FILE.delete(BackupManager.getDataPath(BackupManager.this));
                        break;
                }
                // The dialog is hidden only when the confirm dialog has not yet returned a result,
                // which is when taskRunning is still true.
                if (BackupManager.isTaskRunning(BackupManager.this)) {
                    APP.hideProgressDialog();
                }
            }

            @Override
            public void onSucceeded(OperationType operationType) {
                switch (operationType) {
                    case RESTORE:
                        BackupManager.setRestoring(BackupManager.this, false);
                        APP.showToast(APP.getString(R.string.restore_success));
                        FILE.delete(BackupManager.getDataPath(BackupManager.this));
                        break;
                    case BACKUP:
                        BackupManager.setBackingUp(BackupManager.this, false);
                        APP.showToast(APP.getString(R.string.backup_success));
                        FILE.delete(BackupManager.getDataPath(BackupManager.this));
                        break;
                }
                if (BackupManager.isTaskRunning(BackupManager.this)) {
                    APP.hideProgressDialog();
                }
            }

        };
    }

    public static BackupManager getInstance() {
        if (instance == null) {
            instance = new BackupManager();
        }
        return instance;
    }

    /**
     * savePath is the remote source and dataPath the download target. A second call while
     * restoring only shows a toast.
     */
    public void restore(String savePath) {
        if (this.restoring) {
            APP.showToast(APP.getString(R.string.waiting_restore));
            return;
        }
        // restoring is set before the task is built, so a repeated call is rejected until the
        // callback clears it.
        this.restoring = true;
        this.restoreTask = new RestoreTask();
        this.restoreTask.prepare(savePath, this.dataPath, 0, true);
        this.restoreTask.setCallback(this.taskCallback);
        // The dialog's result only clears taskRunning. The task is started right after the dialog
        // is shown.
        APP.showConfirmDialog(APP.getString(R.string.online_back_restore), new ResultCallback() {
            @Override
            public void onResult(Object o) {
                BackupManager.setTaskRunning(BackupManager.this, false);
            }
        }, this.restoreTask.toString());
        this.taskRunning = true;
        this.restoreTask.start();
    }

    public void backup(String savePath) {
        if (this.backingUp) {
            APP.showToast(APP.getString(R.string.waiting_backup));
            return;
        }
        // ConfigMgr writes the current config into dataPath. If it reports failure, a toast is
        // shown and backingUp stays false, so the user can try again.
        boolean status = ConfigMgr.getInstance().backupConfig(this.dataPath);
        if (!status) {
            APP.showToast(APP.getString(R.string.backup_data));
            return;
        }
        this.backingUp = true;
        this.backupTask = new BackupController();
        // The upload source is the staged dataPath and the destination is savePath. The third
        // argument is the literal "localSet".
        this.backupTask.init(this.dataPath, savePath, "localSet", true);
        this.backupTask.setBackupCallback(this.taskCallback);
        APP.showConfirmDialog(APP.getString(R.string.online_back_up), new ResultCallback() {
            @Override
            public void onResult(Object o) {
                BackupManager.setTaskRunning(BackupManager.this, false);
            }
        }, this.backupTask.toString());
        this.taskRunning = true;
        // The upload runs asynchronously, and backingUp stays true until taskCallback reports
        // success or failure.
        this.backupTask.uploadAsync();
    }

}
