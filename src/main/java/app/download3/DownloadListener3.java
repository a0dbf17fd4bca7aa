package app.download3;

/**
 * Reports per BackupType whether a task finished or failed.
 */
public interface DownloadListener3 {
    void onTaskFinished(BackupType type);
    void onTaskFailed(BackupType type);
}
