/*
 * Callback that receives a numeric event code with an optional payload object.
 */
package app.download3;

public interface BackupEventListener {
    /**
     * 进度回调
     */
    void onEvent(int event, Object obj);
}
