/*
 * Callback that reports whether a backup task of a given BackupType finished or failed.
 */
package app.download3;

public interface BackupCallback {
    void onTaskFinished(BackupType type);
    void onTaskFailed(BackupType type);
}
