/*
 * Describes one resumable HTTP download and drives it through numeric status codes kept in its
 * TaskInfo. start or resume calls enqueueRequest, which hands the request to HttpDownloader and
 * keeps the returned Call. The listener registered there updates sizes and progress in info,
 * renames the temp file on completion, and calls markDone or markFailed. Subclasses react to
 * results by overriding markDone, markFailed and the empty hooks, and extras carries
 * caller-defined values such as a resource id.
 */
package app.download3;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import okhttp3.Call;

/**
 * @brief job
 */
public class DownloadTask implements Serializable {

    public static final long serialVersionUID = -118624299459668687L;

    public static final int CODE_FAILED = -2;
    public static final int CODE_UNKNOWN = -1;

    public static final int CODE_IDLE = 0;
    public static final int CODE_RUNNING = 1;

    public static final int CODE_PAUSED = 2;

    public static final int CODE_WAITING = 3;
    public static final int CODE_DONE = 4;
    public static final int CODE_CANCELED = 5;
    public static final int CODE_RETRY = 6;
    public static final int CODE_LIMIT = 7;

    public static final int MAX_RETRIES = 3;

    /**
     * An empty array serves only as a monitor for wait/notify; notifyLock wakes every thread
     * waiting on it.
     */
    public final Object lock = new Object[0];

    public HashMap<String, Object> extras; // 保存一些额外的信息（特定于应用场景的临时变量）

    public long startTime;
    public int taskSize;

    public boolean keepPartial;        //部分保存
    public Call call;
    public int retries;
    public TaskInfo info;     //任务进度回显

    public DownloadTask() {
        extras = new HashMap<>();
    }

    public void setUrl(String str) {
        this.info.url = str;
    }

    public void notifyLock() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    public void markIdle() {
        TaskInfo taskInfo = this.info;
        if (taskInfo != null) {
            taskInfo.status = 0;
        }
    }

    //开始任务
    public void start() {
        // The status is set to running before the request is built; if no Call comes back,
        // markFailed turns it into paused.
        this.info.status = CODE_RUNNING;
        enqueueRequest();
        if (this.call == null || this.info == null) {
            markFailed();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("bytes=");
            sb.append(this.info.downloadedBytes);
            sb.append("-");
            TaskInfo taskInfo = this.info;
            // While the task is still running, downloadedBytes is re-synced to the bytes already
            // in the temp file.
            if (taskInfo.status == CODE_RUNNING) {
                taskInfo.downloadedBytes = (int)FILE.getSize(taskInfo.tempPath);
            }
            new StringBuilder().append(this.info.url).append("_________").append(this.info.tempPath);
        }
    }

    public void pause() {
        this.info.status = CODE_PAUSED;
        this.retries = 0;
    }

    /**
     * Unlike start, the status becomes running only after a Call is obtained; otherwise it stays
     * as it was.
     */
    public void resume() {
        enqueueRequest();
        if (this.info != null && this.call != null) {
            TaskInfo taskInfo = this.info;
            taskInfo.status = CODE_RUNNING;
            taskInfo.downloadedBytes = (int)FILE.getSize(taskInfo.tempPath);
        }
    }

    public void putExtras(HashMap<String, Object> hashMap) {
        if (hashMap == null) {
            return;
        }
        for (String next : hashMap.keySet()) {
            Object obj = hashMap.get(next);
            this.extras.put(next, obj);
        }
    }

    public Object getExtra(String str) {
        HashMap<String, Object> hashMap = this.extras;
        if (hashMap == null) {
            return null;
        }
        return hashMap.get(str);
    }

    public void prepare(String urlString, String filePath, int totalSize, boolean isUseTempFile) {
        initInfo(urlString, filePath, totalSize, isUseTempFile, true);
    }

    /**
     * isManualRestart is passed on as TaskInfo's resumable flag, and the retry count restarts at
     * zero.
     */
    public void initInfo(String url, String filePath, int fileSize, boolean isUseTempFile, boolean isManualRestart) {
        this.taskSize = fileSize;
        this.retries = 0;
        this.info = new TaskInfo(filePath, url, fileSize, isManualRestart, isUseTempFile);
    }

    public void markWaiting() {
        this.info.status = CODE_WAITING;
        this.retries = 0;
    }

    /**
     * A failure is stored as CODE_PAUSED, not CODE_FAILED, so a failed task can be toggled back to
     * running like a paused one.
     */
    public void markFailed() {
        this.info.status = CODE_PAUSED;
    }

    public void markDone() {
        this.info.status = CODE_DONE;
    }

    public void setInfo(TaskInfo taskInfo) {
        this.retries = 0;
        this.info = taskInfo;
    }

    public void setStatus(int status) {
        TaskInfo taskInfo = this.info;
        if(taskInfo != null) {
            this.info.status = status;
        }
    }

    public void onStart() {
    }

    public void onFirstData() {
    }

    public void onStop() {
    }

    public void onProgress() {
    }

    private void enqueueRequest() {
        // A non-resumable task always starts from an empty temp file.
        if (!this.info.resumable) {
            FILE.delete(this.info.tempPath);
        }

        RequestParams params = new RequestParams();
        //设置URL
        params.url = this.info.url;
        //解析断点
        if (this.info.resumable) {
            // Range is sent only for a partial file of known size: offset 500 with total 2000
            // sends "bytes=500-", while offset 0 or total 0 sends no header.
            if (this.info.resumeOffset > 0 && this.info.resumeOffset < this.info.totalSize) {
                params.putHeader("Range", "bytes=" + this.info.resumeOffset + "-");
            }
        }
        startTime = System.currentTimeMillis();
        call = HttpDownloader.getInstance().download(params, info.tempPath, new DownloadListener() {
            @Override
            public void onError() {
                markFailed();
            }

            @Override
            public void onComplete(File file) {
                // A finished transfer with no temp file on disk counts as failed.
                if(!FILE.isExist(info.tempPath)){
                    markFailed();
                    return;
                }
                // When a temp file is in use, the finished data is moved onto the final path
                // before markDone runs.
                if(!info.tempPath.equals(info.filePath)){
                    FILE.rename(info.tempPath,info.filePath);

                }
                TaskInfo.calcPercent(info, info.totalSize, info.totalSize);
                markDone();
            }

            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {
                // Offset 0 means a fresh download, so the server's total is taken and onFirstData
                // fires. After that, resumeOffset follows downloadedBytes, so this branch is
                // skipped unless no bytes have arrived yet.
                if (info.resumeOffset == 0) {
                    info.totalSize = totalBytes;
                    onFirstData();
                }

                info.downloadedBytes = downloadedBytes;
                info.resumeOffset = downloadedBytes;
                info.percent = TaskInfo.calcPercent(info, info.totalSize, downloadedBytes);
                DownloadTask.this.onProgress();
            }
        });
    }



}
