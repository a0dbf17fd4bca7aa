/*
 * Uploads the backup file and turns upload events into BackupCallback results: event 5 reports a
 * finished backup, event 0 a failed one, and other events are ignored.
 */
package app.download3;

/**
 * 备份数据的任务
 */
public class BackupTask extends UploadTask {
    public BackupCallback callback;

    @Override
    public void init(String filePath, String url, String formName, boolean deleteAfter) {
        super.init(filePath, url, formName, deleteAfter);

        // The listener reads callback when an event arrives, so setCallback may be called after
        // init; with no callback set, events are dropped.
        super.setListener(new BackupEventListener() {
            @Override
            public void onEvent(int what, Object o) {
                switch (what) {
                    case 5:
                        if (callback != null) {
                            callback.onTaskFinished(BackupType.BACKUP);
                        }
                        break;
                    case 0:
                        if (callback != null) {
                            callback.onTaskFailed(BackupType.BACKUP);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setCallback(BackupCallback callback) {
        this.callback = callback;
    }
}
