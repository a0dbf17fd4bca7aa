/*
 * Tells a BackupCallback whether a backup or a restore has finished.
 */
package backup;

public enum OperationType {
    BACKUP,
    RESTORE;
}
