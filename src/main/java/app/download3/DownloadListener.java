package app.download3;

import java.io.File;

/**
 * Callbacks from HttpDownloader.download; DownloadTask turns onError into markFailed.
 */
public interface DownloadListener {

    /** 下载发生错误 **/
    void onError();

    /**
     * 下载进度
     */
    void onProgress(long downloadedBytes, long totalBytes);

    /**
     * 下载完成
     * @param file 完成的新文件
     */
    void onComplete(File file);
}
