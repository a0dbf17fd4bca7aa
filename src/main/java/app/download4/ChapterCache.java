/*
 * Queues and starts background chapter caching on top of TaskManager, sending each chapter either
 * through AutoOrderManager or through a plain ChapterTaskManager request. getChapterPath is the
 * entry point. It returns the chapter's file path at once and, when caching is enabled, starts the
 * chapter or parks it in pendingTasks under that path. processNext later picks the oldest parked
 * entry when the running count is under the limit. The removeTask and deleteTask overrides drop a
 * key from both the running set and the queue, and every public mutator is synchronized on the
 * singleton.
 */
package app.download4;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.download3.TaskManager;
import app.fee.AutoOrderManager;

/**
 * 章节缓存
 */
public class ChapterCache extends TaskManager {

    public static volatile ChapterCache instance;
    public static final int MIN_RUNNING = 1;
    public static final int MAX_RUNNING_DEFAULT = 1;

    public boolean enabled = false;
    /**
     * Keyed by chapter file path; LinkedHashMap keeps insertion order, so processNext takes the
     * chapter that was queued earliest.
     */
    public Map<String, ChapterCacheDownloader> pendingTasks = new LinkedHashMap<>();
    public int maxRunning = 1;

    public ChapterCache() {
        enabled = false;
        ensureTasks();
    }

    public static ChapterCache getInstance() {
        if (instance == null) {
            synchronized (ChapterCache.class) {
                if (instance == null) {
                    instance = new ChapterCache();
                }
            }
        }
        return instance;
    }

    public synchronized void processNext() {
        if (pendingTasks.isEmpty()) {
            return;
        }
        if (getTaskCount() >= getMaxRunning()) {
            LOG.I("chap", "runing count:" + getTaskCount());
            return;
        }
        // The first key in iteration order is the oldest one queued. The entry is not removed
        // here; it leaves the queue through removeTask or deleteTask.
        String key = pendingTasks.keySet().iterator().next();
        ChapterCacheDownloader task = pendingTasks.get(key);
        if (task == null) {
            return;
        }
        // A path that already has a running task is not started a second time here.
        if (!containsTask(task.info.filePath)) {
            int bookIndex = task.getBookId();
            int chapterId = task.getChapterIndex();
            boolean isAutoOrder = AutoOrderManager.isAutoOrder(bookIndex);
            // Auto-order books go to AutoOrderManager with the chapter URL and the queue key as
            // target; other books get a direct ChapterTaskManager request.
            if (isAutoOrder) {
                createEntry(bookIndex, chapterId, "", null);
                ChapterTaskManager taskManager = ChapterTaskManager.getInstance();
                String url = taskManager.buildChapterUrl(bookIndex, chapterId);
                AutoOrderManager.getInstance().addTask(url, key, 7);
            } else {
                ChapterTaskManager.getInstance()
                        .requestChapter(bookIndex, chapterId, 1);
            }
        }
    }

    public synchronized void removeBook(int book) {

        Iterator<Map.Entry<String, ChapterCacheDownloader>> it = pendingTasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ChapterCacheDownloader> item = it.next();
            String key = item.getKey();
            ChapterCacheDownloader task = item.getValue();
            if (task != null) {
                task.markIdle();
            }
            // Keys are chapter paths, so the book number is parsed back from each path. Removal
            // goes through the iterator so the map can shrink during the loop without a
            // ConcurrentModificationException.
            int bookIndex = PATH.parseIndexFromPath(key);
            if (bookIndex == book) {
                it.remove();
            }
        }
    }

    public synchronized void updateEnabled(int bookIndex) {

        enabled = AutoOrderManager.isAutoOrder(bookIndex);
    }

    public synchronized void clear() {
        pendingTasks.clear();
        stopAll();
    }

    public synchronized void setMaxRunning(int val) {

        maxRunning = val;

        // Zero switches caching off: the queue is emptied and running tasks are stopped.
        if (maxRunning == 0) {
            clear();
        }

        // Anything above MIN_RUNNING is cut back, so 3 is stored as 1; 0 and negative values are
        // kept as given.
        if (maxRunning > MIN_RUNNING) {
            maxRunning = MIN_RUNNING;
        }
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized int getMaxRunningValue() {
        return maxRunning;
    }

    public synchronized String getChapterPath(int bookIndex, int chapId) {
        String path = PATH.getChap2Path(bookIndex, chapId);
        if (ChapterTaskManager.getInstance().containsTask(path)) {
            return path;
        }
        // The path is taken off ChapterTaskManager's waiting list before one of the branches below
        // requests it again.
        ChapterTaskManager.getInstance().removeWaitingTask(path);
        // With caching on and slots allowed, a missing chapter is queued or started here; otherwise
        // it falls back to a direct request.
        if (enabled && maxRunning != 0) {

            // A file already on disk or a running task means nothing new is started; the caller
            // gets the path either way.
            if (FILE.isExist(path) || containsTask(path)) {
                return path;
            }
            // At the limit the chapter is parked once per path; a repeat call for the same path
            // keeps the earlier entry and its place in the order.
            if (getTaskCount() >= getMaxRunning()) {
                if (!pendingTasks.containsKey(path)) {
                    ChapterCacheDownloader task = new ChapterCacheDownloader();
                    task.init(bookIndex, chapId, "", path);
                    pendingTasks.put(path, task);
                }
            } else {
                ChapterCacheDownloader task = null;
                // Under the limit a parked entry is promoted: it is removed from the queue, added
                // as a running task, and its own book and chapter ids build the URL.
                if (pendingTasks.containsKey(path)) {
                    task = pendingTasks.remove(path);
                    if (task == null) {
                        return path;
                    }
                    bookIndex = task.getBookId();
                    chapId = task.getChapterIndex();
                    addTask(task);
                } else {
                    // Not parked before, so a fresh task is created unless one for this path is
                    // already tracked.
                    createEntry(bookIndex, chapId, "", null);
                }
                ChapterTaskManager taskManager = ChapterTaskManager.getInstance();
                String url = taskManager.buildChapterUrl(bookIndex, chapId);
                AutoOrderManager.getInstance().addTask(url, path, 7);
            }
        } else {
            ChapterTaskManager.getInstance().requestChapter(bookIndex, chapId, 1);
        }
        return path;
    }

    @Override
    public synchronized void removeTask(String key) {
        // The same path key is dropped from the running set and from the queue, so a removed
        // chapter cannot be picked up again by processNext.
        super.removeTask(key);
        pendingTasks.remove(key);
    }

    private String createEntry(int bookIndex, int chapId, String url, String savePath) {
        String path = PATH.getChap2Path(bookIndex, chapId);
        ChapterCacheDownloader task = new ChapterCacheDownloader();
        task.init(bookIndex, chapId, url, path);

        if (!containsTask(path)) {
            addTask(task);
        }

        return path;
    }

    @Override
    public synchronized void deleteTask(String key) {
        super.deleteTask(key);
        pendingTasks.remove(key);
    }

}
