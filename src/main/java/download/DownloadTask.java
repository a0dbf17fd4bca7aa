/*
 * Wraps a DownloadItem as a base download task and reports its lifecycle to DownloadManager, keyed
 * by the item's file path. Start, pause and markDone call pauseTask, progress calls
 * notifyStatusChange, failure removes the task, and first data removes it from storage. Tasks sort
 * by priority and then by a sequence taken from a shared counter at construction.
 */
package download;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

public class DownloadTask extends app.download3.DownloadTask implements Comparable<DownloadTask> {

    public static final long serialVersionUID = 4452209974714761587L;

    public final DownloadItem info2;

    /**
     * Taken from FileDownloadConfig.taskIdGenerator when the task is built, so it records the
     * creation order used by compareTo.
     */
    private final int sequence = nextSequence();

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE, // 最高
    }

    public DownloadTask(DownloadItem item) {
        super();
        this.info2 = item;
        setInfo(item.task);
    }

    @Override
    public void onFirstData() {
        DownloadManager.getInstance().removeFromStorage(info2.task.filePath);
    }

    @Override
    public void markDone() {
        super.markDone();
        DownloadManager.getInstance().pauseTask(info2.task.filePath);
    }

    public Priority getPriority() {
        return DownloadTask.Priority.NORMAL;
    }

    /**
     * Status 1 pauses the task. Status 4 restarts it from a reset state only if its file no longer
     * exists, and otherwise does nothing. Any other status starts it.
     */
    public void start2() {
        switch (info.status) {
            case 1:
                pause();
                break;
            case 4:

                if (!FILE.isExist(info.filePath)) {
                    info.reset();
                    start();
                }

                break;
            default:
                start();
        }
    }

    @Override
    public void onProgress() {
        super.onProgress();
        DownloadManager.getInstance().notifyStatusChange(info2.task.filePath);
    }

    public int nextSequence() {
        return FileDownloadConfig.taskIdGenerator.incrementAndGet();
    }

    @Override
    public void markFailed() {
        super.markFailed();
        DownloadManager.getInstance().remove(info2.task.filePath);
    }

    @Override
    public void start() {
        // The URL is rewritten with environment and parameters on every start, before the base
        // start runs.
        info.url = URL.applyEnvAndParams(info.url);
        super.start();
        DownloadManager.getInstance().pauseTask(info2.task.filePath);
    }

    @Override
    public void pause() {
        super.pause();
        DownloadManager.getInstance().pauseTask(info2.task.filePath);
    }

    @Override
    public void markIdle() {
        super.markIdle();
    }

    /**
     * Higher priority sorts first: HIGH (ordinal 2) against NORMAL (1) gives 1 - 2 = -1. Equal
     * priorities fall back to sequence, so the earlier-created task comes first.
     */
    @Override
    public int compareTo(DownloadTask another) {
        Priority left = this.getPriority();
        Priority right = another.getPriority();
        return left == right ?
                Integer.compare(this.sequence, another.sequence) :
                right.ordinal() - left.ordinal();
    }
}
