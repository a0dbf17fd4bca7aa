/*
 * Keeps a single current PackDownloadTask for a range of chapters of a book, on top of
 * TaskManager's task list. downloadChapter turns 1-based chapter numbers into 0-based ones and
 * registers a pack task keyed by its pack path. It then either starts that task directly or, when
 * a start price is given, hands a priced order to AutoOrderManager. startTask replaces the current
 * task with a copy resumed from the last chapter index. onTaskFinished opens the result or
 * notifies the TXT reader, then clears currentTask; autoResume false makes new tasks start
 * cancelled.
 */
package app.download4;

import android.os.Message;
import android.text.TextUtils;

import app.callback.ResultCallback;
import app.download3.TaskManager;
import app.listener4.EbkDrmDownloader;
import app.fee.AutoOrderManager;
import app.util.StringUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;

/**
 * 下载管理 单例模式
 */
public final class ChapterDownloadManager extends TaskManager {

    /**
     * Created lazily in getInstance with double-checked locking; volatile so other threads see the
     * fully built object.
     */
    public static volatile ChapterDownloadManager instance;
    public static final int MAX_RETRY = 3;
    public boolean paused = false;
    public PackDownloadTask currentTask;
    public boolean autoResume = true;

    public static ChapterDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ChapterDownloadManager.class) {
                if (instance == null) {
                    instance = new ChapterDownloadManager();
                }
            }
        }
        return instance;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public synchronized boolean isDownloading(String filePath) {
        // Also true while the current pack task's info status is 1, even when filePath itself is
        // not in the base task list.
        return super.isDownloading(filePath)
                || (currentTask != null && currentTask.info != null && currentTask.info.status == 1);
    }

    public void resumeCurrent() {
        if (currentTask != null) {
            // Removes the current task from the base list by its pack path; with no current task
            // or a blank path nothing happens.
            String packPath = currentTask.info.filePath;
            if (!StringUtils.isBlank(packPath)) {
                deleteTask(packPath);
            }
        }
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void download(String hint, String packPath) {
        // The dialog appears only with no current task or an active one; its callback deletes the
        // task whose path it receives and, if the current task's pack file already exists,
        // finishes it at once through onTaskFinished.
        if (currentTask == null || currentTask.isActive()) {
            APP.showConfirmDialog(hint, new ResultCallback() {

                @Override
                public void onResult(Object value) {
                    ChapterDownloadManager.getInstance().deleteTask(((String) value));
                    if (getTask(ChapterDownloadManager.this) != null) {
                        if (FILE.isExist(getTask(ChapterDownloadManager.this).getPackPath())) {
                            int bookId = getTask(ChapterDownloadManager.this).getBookId();
                            onTaskFinished(getTask(ChapterDownloadManager.this).getPackPath(), PATH.getChap2Path(bookId, getTask(ChapterDownloadManager.this).getChapterId()),
                                    bookId, getTask(ChapterDownloadManager.this).getChapterId());
                        }
                    }
                }

            }, packPath);
        }
    }

    public synchronized void cancelCurrent() {
        if (currentTask != null) {
            deleteTask(currentTask.info.filePath);
        }
    }

    public synchronized int getPendingChapters() {
        if (currentTask == null) {
            return 0;
        }
        // Start chapter minus current chapter id of the current task, e.g. 10 and 7 give 3; 0 with
        // no task.
        return currentTask.getStartChapter() - currentTask.getChapterId();
    }

    public int getPendingChapterCount() {
        if (currentTask == null) {
            return 0;
        }
        // Chapters from the current chapter id up to the end chapter, e.g. end 20 and id 12 give
        // 8; unlike getPendingChapters this is not synchronized.
        return currentTask.getEndChapter() - currentTask.getChapterId();
    }

    public synchronized String downloadChapter(int bookId, String totalPrice, int startIndex, int endIndex, String startPrice, String endPrice, String downloadTip) {
        paused = false;
        // Callers pass 1-based numbers, so 1..5 becomes 0..4 here; a 0, negative or reversed range
        // returns "" and creates no task.
        startIndex -= 1;
        endIndex -= 1;
        if (startIndex < 0 || endIndex < 0 || startIndex > endIndex) {
            return "";
        }
        String packPath = PATH.getPackPath(bookId, startIndex);
        String savePath2 = PATH.getChap2Path(bookId, startIndex);
        // Any auto-order or single-chapter task keyed by the first chapter's file is removed
        // before the pack task is set up.
        AutoOrderManager.getInstance().removeTask(savePath2);
        ChapterTaskManager.getInstance().removeTask(savePath2);
        // An existing task with the same pack path is reused: its path is returned and currentTask
        // is left as it was.
        boolean contains = containsTask(packPath);
        if (contains) {
            return packPath;
        }
        currentTask = new PackDownloadTask();
        currentTask.init(bookId, startIndex, startIndex, endIndex, endPrice, downloadTip, packPath);
        // With autoResume off, the task is still added to the list, but in a cancelled state.
        if (!autoResume)
            currentTask.cancel();
        addTask(currentTask);

        StringBuffer buffer = new StringBuffer();
        buffer.append("price=" + totalPrice);
        buffer.append("&bookId=" + bookId);
        if (TextUtils.isEmpty(startPrice)) {
            currentTask.start();
            // The DRM range goes back to 1-based numbers, e.g. 0..4 is enqueued as 1..5.
            EbkDrmDownloader.enqueueChapterRange(bookId, startIndex + 1, endIndex + 1);
        } else {
            // Price and bookId are added as query parameters, with "&" when a "?" appears after
            // the first character, e.g. "a?x=1" becomes "a?x=1&price=9&bookId=42".
            if (startPrice.indexOf("?") > 0) {
                startPrice += "&" + buffer.toString();
            } else {
                startPrice += "?" + buffer.toString();
            }
            // Priced ranges are not started here; the order goes to AutoOrderManager with type 6,
            // keyed by the pack path.
            AutoOrderManager.getInstance().addTask(startPrice, packPath, 6);
        }
        return packPath;
    }

    public synchronized void startTask(PackDownloadTask task) {
        // The new task resumes from the given task's last chapter index and keeps its book,
        // chapter id, end chapter, url and pack path; it starts cancelled if the old task was
        // inactive.
        int taskHandleCid = task.getLastChapterIndex();
        String taskSavePath = PATH.getPackPath(task.getBookId(), taskHandleCid);
        String savePath2 = PATH.getChap2Path(task.getBookId(), taskHandleCid);
        ChapterTaskManager.getInstance().removeTask(savePath2);
        currentTask = null;
        currentTask = new PackDownloadTask();
        if (!task.isActive()) {
            currentTask.cancel();
        }
        currentTask.init(task.getBookId(), task.getChapterId(), taskHandleCid, task.getEndChapter(), task.getUrl(), task.getPackPath(), taskSavePath);
        if (currentTask != null) {
            currentTask.start();
        }
    }

    public void onTaskFinished(final String packPath, final String savePath, final int bookId, final int chapterId) {
        // An inactive current task blocks opening, and in that case currentTask is not cleared.
        if (currentTask != null && !currentTask.isActive()) {
            return;
        }
        if (FILE.isExist(packPath)) {
            // With the TXT reader in front, message 111 carrying the chapter save path goes to it;
            // otherwise the progress dialog is hidden and the pack is opened online at chapterId.
            if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                Message msg = new Message();
                msg.what = 111;
                msg.obj = savePath;
                APP.sendMessage(msg);
            } else {
                APP.hideProgressDialog();
                ChapterTaskManager.openBookOnline(packPath, chapterId, false);
            }
        }
        currentTask = null;
    }

    /**
     * Static accessor taking the manager explicitly; the anonymous callback in download reads
     * currentTask through it.
     */
    public static PackDownloadTask getTask(ChapterDownloadManager mChapterDownloadManager) {
        return mChapterDownloadManager.currentTask;
    }
}
