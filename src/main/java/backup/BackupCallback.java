/*
 * Receives the success or failure of an operation, tagged with its OperationType.
 */
package backup;

public interface BackupCallback {
    void onSucceeded(OperationType operationType);

    void onFailed(OperationType operationType);
}
