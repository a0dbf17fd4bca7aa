/*
 * Keeps one DownloadQueue per book key and forwards each change to it as a Message2 whose what
 * code selects the action. The codes are: enqueue 1, cancel 2, complete 3, updateIndex 4, pause 5,
 * updateProgress 7, setTasks 8, updateTaskInfo 9, and invalidate/invalidateTask 17. Queries such
 * as getTasks and getProgress read the queue directly. The notify methods bypass the queues and
 * post app messages 910003 to 910006 carrying a HeadInfo. createTask and createLocalTask only
 * build PageTask objects; nothing is queued until addTasks or setTasks.
 */
package app.download;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.download3.TaskInfo;
import app.util.StringUtils;

/**
 * 下载任务的入口，修改任务的操作在内部会作为消息插入任务队列
 * 请小心调用来自TaskManager中的方法！
 * 任何修改任务的操作都应该保证插入队列再执行！
 * */
public class TaskManager {

    /**
     * volatile so the double-checked locking in getInstance() never hands out a partly built
     * instance.
     */
    public static volatile TaskManager instance;
    /**
     * Insertion-ordered map from book key to its queue; reads and writes in most methods happen
     * under synchronized (entries).
     */
    public final LinkedHashMap<String, DownloadQueue> entries;

    public TaskManager() {
        entries = new LinkedHashMap<String, DownloadQueue>();
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                // Another thread may have created the instance between the outer check and taking
                // the lock.
                if (instance != null)
                    return instance;
                instance = new TaskManager();
            }
        }
        return instance;
    }

    public synchronized void invalidate(String bookKey) {
        if (StringUtils.isNullString(bookKey))
            return;
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 17;
        dispatch(bookKey, msg);
    }

    public synchronized ArrayList<PageTask> getTasks(String bookKey) {
        synchronized (entries) {
            // Returns null, not an empty list, for a book with no queue.
            if (!entries.containsKey(bookKey))
                return null;
            DownloadQueue task = entries.get(bookKey);
            return task == null ? null : task.getSortedTasks();
        }
    }

    public synchronized void remove(String bookKey) {
        synchronized (entries) {
            DownloadQueue removed = entries.remove(bookKey);
            if (removed != null) {
                // A removed queue is destroyed; a later dispatch for the same key creates a new
                // empty one.
                removed.destroy();
            }
        }
    }

    public synchronized int getProgress(String bookKey) {
        synchronized (entries) {
            // Gives the queue's unfinished count and 0 for an unknown book, so 0 alone cannot tell
            // a finished book from an untracked one.
            if (entries.containsKey(bookKey))
                return entries.get(bookKey).countUnfinished();
        }
        return 0;
    }

    public synchronized boolean hasPage(String bookKey, int pageIndex) {
        synchronized (entries) {
            if (!entries.containsKey(bookKey))
                return false;
            DownloadQueue downloader = entries.get(bookKey);
            return downloader != null && downloader.containsTask(pageIndex);
        }
    }

    public synchronized void cancel(String bookKey) {
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 2;
        dispatch(bookKey, msg);
    }

    public synchronized void updateProgress(String bookKey, int pageIndex) {
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 7;
        msg.taskId = pageIndex;
        dispatch(bookKey, msg);
    }

    public synchronized void complete(String bookKey) {
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 3;
        dispatch(bookKey, msg);
    }

    public synchronized TaskInfo getPageInfo(String bookKey, int pageIndex) {
        // A null or empty key returns null without touching the map.
        if (bookKey != null && !bookKey.equals("")) {
            if (entries.containsKey(bookKey))
                return entries.get(bookKey).getTask(pageIndex);
        }
        return null;
    }

    public synchronized PageTask createTask(String bookId, int pageIndex, String source, String backupUrl) {
        return new PageTask(bookId, pageIndex, source, backupUrl);
    }

    public synchronized PageTask createLocalTask(String bookId, int pageIndex, String path) {
        return new PageTask(bookId, pageIndex, path);
    }

    /**
     * priority travels as Message2.mode; enqueue() drops an empty key and an empty or null list.
     */
    public synchronized void addTasks(String bookKey, ArrayList<PageTask> list, int priority) {
        enqueue(bookKey, list, priority);
    }

    /**
     * Not synchronized: posting reads only the task, never entries.
     */
    public void notifyCompleted(PageTask task) {
        APP.sendMessage(910006, new HeadInfo(task.bookId, task.pageIndex, task.getData()));
    }

    public synchronized void updateTaskInfo(HeadInfo info) {
        if (info == null)
            return;
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 9;
        msg.taskId = info.pageIndex;
        dispatch(info.bookPath, msg);
    }

    public synchronized void setTasks(String bookKey, ArrayList<PageTask> list) {
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 8;
        // Unlike enqueue(), a null or empty list is still dispatched.
        msg.payload = list;
        dispatch(bookKey, msg);
    }

    public void notifyError(PageTask task) {
        APP.sendMessage(910005, new HeadInfo(task.bookId, task.pageIndex, task.getData()));
    }

    public synchronized void updateIndex(String bookKey, int pageIndex) {
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 4;
        msg.taskId = pageIndex;
        dispatch(bookKey, msg);
    }

    public void notifyStart(PageTask task) {
        APP.sendMessage(910003, new HeadInfo(task.bookId, task.pageIndex, task.getData()));
    }

    private void enqueue(String bookId, ArrayList<PageTask> tasks, int priority) {
        if (bookId == null || bookId.equals(""))
            return;
        int size = tasks == null ? 0 : tasks.size();
        if (size == 0)
            return;
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 1;
        msg.payload = tasks;
        msg.mode = priority;
        dispatch(bookId, msg);
    }

    public synchronized void pause(String bookKey) {
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 5;
        dispatch(bookKey, msg);
    }

    /**
     * Sends the same code as invalidate(String), but keyed by info.bookPath and without the
     * empty-key check.
     */
    public synchronized void invalidateTask(HeadInfo info) {
        if (info == null)
            return;
        DownloadQueue.Message2 msg = new DownloadQueue.Message2();
        msg.what = 17;
        dispatch(info.bookPath, msg);
    }

    public void notifyUpdate(PageTask task) {
        APP.sendMessage(910004, new HeadInfo(task.bookId, task.pageIndex, task.getData()));
    }

    private void dispatch(String bookId, DownloadQueue.Message2 msg) {
        if (msg == null)
            return;
        synchronized (entries) {
            // Any dispatch creates a queue for an unseen key, so cancel() or pause() on a new book
            // leaves an empty queue in entries.
            if (!entries.containsKey(bookId)) {
                DownloadQueue task = new DownloadQueue(bookId);
                entries.put(bookId, task);
            }
            DownloadQueue task = entries.get(bookId);
            if (task != null) {
                // handleMessage() is called on the caller's thread while entries is locked, so
                // queries on entries wait until it returns.
                task.handleMessage(msg);
            }
        }
    }
}
