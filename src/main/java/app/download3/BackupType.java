package app.download3;

/**
 * 备份任务类型
 */
public enum BackupType {
    /**
     * Lets one BackupCallback tell backup outcomes apart from restore outcomes.
     */
    BACKUP,
    RESTORE
}
