/*
 * Upload task that reports its result through a BackupCallback: init installs an event listener
 * that maps upload event 0 to onSucceeded and event 5 to onFailed, both tagged BACKUP, and ignores
 * every other event.
 */
package backup;

import app.download3.BackupEventListener;
import app.download3.UploadTask;

/**
 * 备份
 */
public class BackupController extends UploadTask {

    public BackupCallback listener2;

    @Override
    public void init(String filePath, String url, String subPath, boolean save) {
        super.init(filePath, url, subPath, save);
        setListener(new BackupEventListener() {

            @Override
            public void onEvent(int event, Object info) {
                switch (event) {
                    case 0:
                        if (listener2 != null) {
                            listener2.onSucceeded(OperationType.BACKUP);
                        }
                        break;
                    case 5:
                        if (listener2 != null) {
                            listener2.onFailed(OperationType.BACKUP);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The callback is read only when an event fires, so it may be set before or after init; with
     * none set, events are dropped.
     */
    public void setBackupCallback(BackupCallback listener) {
        this.listener2 = listener;
    }
}
