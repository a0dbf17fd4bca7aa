package download;

/**
 * Status change observer for download
 */
public interface DownloadObserver {
    /**
     * 错误
     */
    int EVENT_ERROR = 1;
    /**
     * 进度变化
     */
    int EVENT_PROGRESS = 3;
    /**
     * 完成
     */
    int EVENT_COMPLETE = 4;
    /**
     * 取消
     */
    int EVENT_CANCEL = 5;

    /**
     * On status changed
     *
     * @param item   download item
     * @param status status
     */
    void onStatusChanged(DownloadItem item, int status);
}
