/*
 * Singleton manager for per-chapter download tasks, keyed by the path that PATH.getChap2Path
 * builds from bookId and chapter index. A request either starts a ChapterFileTask at once or is
 * parked in an insertion-ordered waiting map. An immediate start registers the task here and hands
 * the chapter URL to AutoOrderManager. startNextWaitingTask drains the waiting map one entry per
 * call while fewer tasks run than getMaxRunning allows. It also stops a book's queue at that
 * book's chapter limit. Static helpers at the end build message 110, which carries a book path and
 * chapter for opening.
 */
package app.download4;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import app.callback.ResultCallback;
import app.download3.TaskManager;
import app.fee.AutoOrderManager;
import app.statistic.FromPageHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChapterTaskManager extends TaskManager {
    /**
     * Mode 0 starts a chapter at once; any other mode parks the request in waitingTasks.
     */
    public static final int MODE_IMMEDIATE = 0;
    public static final int MODE_QUEUED = 1;
    /**
     * Same value as MODE_QUEUED; getMaxRunning also returns it, so one running task blocks the
     * waiting queue.
     */
    public static final int MODE_PENDING = 1;
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built manager.
     */
    public static volatile ChapterTaskManager instance;
    /**
     * A LinkedHashMap keeps insertion order, so the first key is the oldest request and the queue
     * is served first-in, first-out.
     */
    public Map<String, PendingTask> waitingTasks = new LinkedHashMap<>();
    @NonNull
    public Map<Integer, Integer> chapterLimits = new HashMap<>();

    public class PendingTask {
        public int chapterIndex;
        public int mode;
        public int bookId;

        public PendingTask() {
        }
    }


    /**
     * Promotes a waiting request: it leaves the queue and starts at once with order priority 4,
     * without checking the running limit.
     */
    private void startPendingTask(String taskPath) {
        PendingTask task = this.waitingTasks.get(taskPath);
        if (task == null) {
            return;
        }
        this.waitingTasks.remove(taskPath);
        int bookId = task.bookId;
        int chapterIndex = task.chapterIndex;
        createChapterTask(bookId, chapterIndex, "", null);
        AutoOrderManager.getInstance().addTask(buildChapterUrl(bookId, chapterIndex), taskPath, 4);
    }


    public ChapterTaskManager() {
        ensureTasks();
    }

    /**
     * Double-checked locking: only the first caller that finds no instance inside the class lock
     * creates one.
     */
    public static ChapterTaskManager getInstance() {
        if (instance == null) {
            synchronized (ChapterTaskManager.class) {
                if (instance == null) {
                    instance = new ChapterTaskManager();
                }
            }
        }
        return instance;
    }

    @Override
    public int getMaxRunning() {
        return MODE_PENDING;
    }

    public int getChapterLimit(int bookId) {
        if (this.chapterLimits.containsKey(Integer.valueOf(bookId))) {
            return this.chapterLimits.get(Integer.valueOf(bookId)).intValue();
        }
        return 0;
    }

    /**
     * A limit of 0 or less is ignored, so an existing limit cannot be cleared through this method.
     */
    public void setChapterLimit(int bookId, int limit) {
        if (limit > 0) {
            this.chapterLimits.put(Integer.valueOf(bookId), Integer.valueOf(limit));
        }
    }

    /**
     * Starts at most one waiting request per call. It returns when nothing waits or getTaskCount
     * has reached getMaxRunning; otherwise it takes the oldest entry out of the queue.
     */
    public synchronized void startNextWaitingTask() {
        LOG.I("chap", "waiting count:" + this.waitingTasks.size());
        if (!this.waitingTasks.isEmpty()) {
            if (getTaskCount() >= getMaxRunning()) {
                LOG.I("chap", "runing count:" + getTaskCount());
                return;
            }
            LOG.I("chap", "waiting start");
            String path = this.waitingTasks.keySet().iterator().next();
            PendingTask task = this.waitingTasks.get(path);
            this.waitingTasks.remove(path);
            // A path already registered is dropped from the queue without starting a duplicate
            // task.
            if (containsTask(path)) {
                LOG.E("chap", "startNextWaitingTask:" + isDownloading(path));
                return;
            }
            int bookId = task.bookId;
            int chapterIndex = task.chapterIndex;
            int limit = getChapterLimit(bookId);
            // With limit 10, indexes 0 to 9 start; index 10 clears every pending request for that
            // book instead, and tells the reader (117) that the chapters from the limit on are paid.
            if (limit <= 0 || chapterIndex < limit) {
                createChapterTask(bookId, chapterIndex, "", null);
                AutoOrderManager.getInstance().addTask(buildChapterUrl(bookId, chapterIndex), path, 3);
            } else {
                removeTasksFor(bookId, MODE_PENDING);
                APP.sendEmptyMessage(117);
            }
        }
    }

    /**
     * Stops the chapter downloads of the open book, waiting ones first, because a whole-book
     * download takes their place; keepRunning leaves the running ones alone.
     */
    public static void stopTasks(String bookPath, int chapterIndex, boolean keepRunning) {
        ChapterTaskManager manager = getInstance();
        synchronized (manager) {
            // Empties the waiting map for every book, under the same lock that the synchronized
            // methods use.
            manager.waitingTasks.clear();
            if (!keepRunning) {
                manager.stopAll();
            }
        }
    }

    /**
     * Returns right after the removal, so the loop never goes on over a map it has just changed.
     */
    public synchronized void removeWaitingTask(String path) {
        for (Map.Entry<String, PendingTask> entry : this.waitingTasks.entrySet()) {
            String key = entry.getKey();
            if (key != null && key.equals(path)) {
                this.waitingTasks.remove(key);
                return;
            }
        }
    }

    /**
     * Example with mode 0: clears the chapter's cache task. It then returns the path if the task
     * is already registered, and promotes the request if it is already waiting. Otherwise it
     * starts the task with priority 4. With mode 1 the request is queued, and the final
     * startNextWaitingTask starts it only if no task is running. The path is returned in every
     * case.
     */
    public synchronized String requestChapter(int bookId, int chapterIndex, int mode) {
        String taskPath = PATH.getChap2Path(bookId, chapterIndex);
        if (mode == MODE_IMMEDIATE) {
            // Only an immediate request discards the cached entry for this chapter.
            ChapterCache.getInstance().deleteTask(taskPath);
        }
        if (containsTask(taskPath)) {
            return taskPath;
        }
        if (this.waitingTasks.containsKey(taskPath)) {
            if (mode == MODE_IMMEDIATE) {
                startPendingTask(taskPath);
            }
            LOG.I("chap", "isHaveTask:" + taskPath);
            return taskPath;
        }
        if (mode != MODE_IMMEDIATE) {
            PendingTask task = new PendingTask();
            task.bookId = bookId;
            task.chapterIndex = chapterIndex;
            task.mode = mode;
            this.waitingTasks.put(taskPath, task);
        } else {
            createChapterTask(bookId, chapterIndex, "", null);
            AutoOrderManager.getInstance().addTask(buildChapterUrl(bookId, chapterIndex), taskPath, 4);
        }
        startNextWaitingTask();
        return taskPath;
    }


    /**
     * An existing task just hides the progress dialog. Otherwise every cached chapter of the book
     * is dropped, and the task starts directly when the url is null or empty. A non-empty url is
     * sent through AutoOrderManager with priority 2.
     */
    public synchronized String downloadChapter(int bookId, int chapterIndex, String savePath, String url, String extras) {
        String taskPath;
        taskPath = PATH.getChap2Path(bookId, chapterIndex);
        if (containsTask(taskPath)) {
            APP.hideProgressDialog();
            return taskPath;
        }
        ChapterCache.getInstance().removeBook(bookId);
        String taskPath2 = createTaskWithMap(bookId, chapterIndex, extras, savePath, null);
        if (url == null || url.length() <= 0) {
            startTask(taskPath2);
        } else {
            AutoOrderManager.getInstance().addTask(URL.applyEnvAndParams(url), taskPath2, 2);
        }
        return taskPath2;
    }

    /**
     * Same as downloadChapterWithParams with no extra map.
     */
    public synchronized String downloadChapterDefault(int bookId, int chapterIndex, String savePath, String url, String extras) {
        return downloadChapterWithParams(bookId, chapterIndex, savePath, url, extras, null);
    }

    private String createChapterTask(int bookId, int chapterIndex, String savePath, String url) {
        return createTaskWithMap(bookId, chapterIndex, savePath, url, null);
    }

    /**
     * Fetches book info and, when the callback returns a path, deletes the chapter task registered
     * under that path.
     */
    public static void requestBookInfo(String savePath, String extras) {
        APP.fetchBookInfo(savePath, new ResultCallback() {
            @Override
            public void onResult(Object fPath) {
                getInstance().deleteTask((String) fPath);
            }
        }, extras);
    }

    /**
     * Converts the 0-based index to the 1-based cp parameter. Example: bookId 123 and index 0 give
     * BOOK_DOWNLOAD_URL + "123&cp=1&rt=3", and the environment parameters are then applied.
     */
    public String buildChapterUrl(int bookId, int chapterIndex) {
        return URL.applyEnvAndParams(URL.BOOK_DOWNLOAD_URL + bookId + "&cp=" + (chapterIndex + 1) + "&rt=" + 3);
    }

    /**
     * Builds and starts the task directly, without AutoOrderManager, after cancelPending; an
     * already registered path is returned untouched.
     */
    public synchronized String startChapterTask(int bookId, int chapterIndex, String savePath, String extras) {
        String taskPath = PATH.getChap2Path(bookId, chapterIndex);
        if (containsTask(taskPath)) {
            LOG.E("chap", "startTask:" + isDownloading(taskPath));
            return taskPath;
        }
        ChapterCache.getInstance().deleteTask(taskPath);
        ChapterFileTask task = new ChapterFileTask();
        task.setup(bookId, chapterIndex, extras, savePath, taskPath);
        task.cancelPending();
        addTask(task);
        startTask(taskPath);
        return taskPath;
    }


    /**
     * Like downloadChapter, but drops only this chapter's cache task and attaches map to the new
     * task's extras.
     */
    public synchronized String downloadChapterWithParams(int bookId, int chapterIndex, String savePath, String url, String extras, HashMap<String, Object> map) {
        String taskPath;
        taskPath = PATH.getChap2Path(bookId, chapterIndex);
        if (containsTask(taskPath)) {
            LOG.E("chap", "startTask:" + isDownloading(taskPath));
            APP.hideProgressDialog();
            return taskPath;
        }
        ChapterCache.getInstance().deleteTask(taskPath);
        String taskPath2 = createTaskWithMap(bookId, chapterIndex, extras, savePath, map);
        if (url == null || url.length() <= 0) {
            startTask(taskPath2);
        } else {
            AutoOrderManager.getInstance().addTask(URL.applyEnvAndParams(url), taskPath2, 2);
        }
        return taskPath2;
    }


    /**
     * With a null or empty url the task is registered but stopped and paused rather than started.
     */
    public synchronized String downloadChapterNoMap(int bookId, int chapterIndex, String savePath, String url, String extras) {
        String taskPath;
        taskPath = PATH.getChap2Path(bookId, chapterIndex);
        if (containsTask(taskPath)) {
            LOG.E("chap", "startTask:" + isDownloading(taskPath));
            return taskPath;
        }
        ChapterCache.getInstance().deleteTask(taskPath);
        String taskPath2 = createChapterTask(bookId, chapterIndex, extras, savePath);
        if (url == null || url.length() <= 0) {
            stopTask(taskPath2);
            pauseTask(taskPath2);
        } else {
            AutoOrderManager.getInstance().addTask(URL.applyEnvAndParams(url), taskPath2, 2);
        }
        return taskPath2;
    }

    /**
     * Builds a fresh task on every call but registers it only if the path is free, so an existing
     * task stays in place; the path is returned either way.
     */
    private String createTaskWithMap(int bookId, int chapterIndex, String savePath, String url, HashMap<String, Object> map) {
        String taskPath = PATH.getChap2Path(bookId, chapterIndex);
        ChapterFileTask task = new ChapterFileTask();
        task.setup(bookId, chapterIndex, savePath, url, taskPath);
        task.putExtras(map);
        if (!containsTask(taskPath)) {
            addTask(task);
        }
        return taskPath;
    }

    /**
     * Removes through the iterator so that deleting entries during the loop is allowed. It matches
     * the number PATH.parseIndexFromPath reads from each key against bookId, together with the
     * entry's mode.
     */
    public synchronized void removeTasksFor(int bookId, int mode) {
        Iterator<Map.Entry<String, PendingTask>> it = this.waitingTasks.entrySet().iterator();
        while (it.hasNext()) {
            String key = it.next().getKey();
            if (PATH.parseIndexFromPath(key) == bookId && this.waitingTasks.get(key).mode == mode) {
                it.remove();
            }
        }
    }


    /**
     * Each overload below fills in defaults and passes to the next: request code 0, empty
     * from-page strings, isSkipDetail false, bookId "0", no detail, empty deep-link fields.
     */
    public static void openBookOnline(String BookPathName, int ChapID, boolean OnlineRead) {
        openBookWithCode(BookPathName, ChapID, OnlineRead, 0);
    }

    public static void openBookWithCode(String BookPathName, int ChapID, boolean OnlineRead, int requestCode) {
        openBookWithExtras(BookPathName, ChapID, OnlineRead, requestCode, "", "", "");
    }


    public static void openBookWithExtras(String BookPathName, int ChapID, boolean OnlineRead, int requestCode, String fromPage, String fromPageAct, String fromPageCol) {
        openBookWithDetailFlag(BookPathName, ChapID, OnlineRead, requestCode, fromPage, fromPageAct, fromPageCol, false);
    }

    public static void openBookWithDetailFlag(String BookPathName, int ChapID, boolean OnlineRead, int requestCode, String fromPage, String fromPageAct, String fromPageCol, boolean isSkipDetail) {
        openBookWithDetail(BookPathName, ChapID, OnlineRead, requestCode, fromPage, fromPageAct, fromPageCol, isSkipDetail, "0", null);
    }


    public static void openBookWithDetail(String BookPathName, int ChapID, boolean OnlineRead, int requestCode, String fromPage, String fromPageAct, String fromPageCol, boolean isSkipDetail, String bookId, BookDetailBodyInRead bookDetail) {
        sendOpenBookMessage(BookPathName, ChapID, OnlineRead, requestCode, fromPage, fromPageAct, fromPageCol, isSkipDetail, bookId, bookDetail, "", "");

    }


    /**
     * ChapID is clamped to at least 1 and ChapIndex to at least 0. Example: ChapID 5 gives ChapID
     * 5 and ChapIndex 4; ChapID 0 or -3 gives ChapID 1 and ChapIndex 0. FromWeb is always true.
     */
    public static void sendOpenBookMessage(String BookPathName, int ChapID, boolean OnlineRead, int requestCode, String fromPage, String fromPageAct, String fromPagePos, boolean isSkipDetail, String bookId, BookDetailBodyInRead bookDetail, String isDeepLink, String deepLink) {
        Message message = new Message();
        message.what = 110;
        Bundle b = new Bundle();
        b.putString("BookPathName", BookPathName);
        b.putInt("ChapID", Math.max(1, ChapID));
        b.putInt("ChapIndex", Math.max(0, ChapID - 1));
        b.putBoolean("OnlineRead", OnlineRead);
        b.putBoolean("FromWeb", true);
        b.putInt("requestCode", requestCode);
        b.putBoolean("isSkipDetail", isSkipDetail);
        b.putString("bookId", bookId);
        b.putString("deepLink", deepLink);
        b.putString("isDeepLink", isDeepLink);
        b.putSerializable("bookDetail", bookDetail);

        FromPageHelper.INSTANCE.putFromPageToBundle(b, fromPage, fromPageAct, fromPagePos);
        message.setData(b);
        APP.sendMessage(message);
        LOG.I("openBook", "Send open book message.");
    }

    /**
     * Sends ChapID -1 with no ChapIndex and no clamping; the from-page data comes from a
     * FromPageParam instead of separate strings.
     */
    public static void openBookFromPage(String BookPathName,FromPageParam fromPage) {
        Message message = new Message();
        message.what = 110;
        Bundle b = new Bundle();
        b.putString("BookPathName", BookPathName);
        b.putInt("ChapID", -1);
        FromPageHelper.INSTANCE.putFromPageParamToBundle(b, fromPage);
        message.setData(b);
        APP.sendMessage(message);
        LOG.I("openBook", "Send open book message.");
    }
}
