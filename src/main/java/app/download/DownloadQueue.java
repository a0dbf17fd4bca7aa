/*
 * Holds the page download tasks of one directory, keyed by page index in a TreeMap, so every loop
 * runs in ascending index order. Callers drive the queue through handleMessage, where
 * Message2.what picks the action, and every action runs under the tasks lock. At most two tasks
 * are meant to be in status 1, the status countRunning counts: startPending, startWaiting and
 * resumeTask each compute 2 minus countRunning before starting anything. Enqueued tasks also
 * record their fallback URL in RecordCache. Deleting or clearing tasks removes the matching head
 * from CartoonHeadManager.
 */
package app.download;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.book2.CartoonBookUtil;
import app.download3.TaskInfo;

/**
 * 下载任务队列类
 */
public class DownloadQueue {

    /**
     * Mutations lock this map's monitor; the count and list methods read it without locking.
     */
    public final TreeMap<Integer, PageTask> tasks = new TreeMap<>();

    public String directory;

    /**
     * 队列是否被禁用
     */
    public boolean destroyed;

    public boolean containsTask(int pageIndex) {
        return tasks.containsKey(pageIndex);
    }

    public DownloadQueue(String directory) {
        this.directory = directory;
    }

    /**
     * 获取运行中的任务数
     */
    public int countRunning() {
        int count = 0;
        for (Map.Entry<Integer, PageTask> entry : tasks.entrySet()) {
            PageTask task = entry.getValue();
            TaskInfo info = task.getData();
            // Only status 1 counts; the two-task cap in the start methods is measured against this
            // number.
            if (info.status == 1) count++;
        }
        return count;
    }

    /**
     * 获取排好序的任务
     */
    public ArrayList<PageTask> getSortedTasks() {

        ArrayList<PageTask> orderTasks = new ArrayList<>();
        for (Map.Entry<Integer, PageTask> entry : tasks.entrySet()) {
            PageTask task = entry.getValue();
            TaskInfo info = task.getData();
            // Tasks in status 4 are left out here, unlike getAllTasks.
            if (info.status != 4) {
                orderTasks.add(task);
            }
        }
        // A list with fewer than two entries is returned unsorted.
        if (orderTasks.size() < 2) {
            return orderTasks;
        }
        CartoonBookUtil.sortByIndex(orderTasks);
        return orderTasks;
    }

    public ArrayList<PageTask> getAllTasks() {
        ArrayList<PageTask> orderTasks = new ArrayList<>(tasks.values());
        if (orderTasks.size() < 2) {
            return orderTasks;
        }
        Collections.sort(orderTasks, new Comparator<PageTask>() {

            @Override
            public int compare(PageTask o1, PageTask o2) {
                // Orders by ascending pageIndex, whatever the task status.
                return o1.pageIndex > o2.pageIndex ? 1 : -1;
            }
        });
        return orderTasks;
    }

    /**
     * 获取任务
     */
    public TaskInfo getTask(int pageIndex) {
        PageTask task = tasks.get(pageIndex);
        if (task == null) return null;
        return task.getData();
    }

    /**
     * 任务管理
     */
    public void handleMessage(Message2 message) {

        // The private helpers lock tasks again; Java monitors are reentrant, so this nesting
        // cannot deadlock the thread.
        synchronized (tasks) {
            switch (message.what) {
                case Message2.START_ALL:
                    startPending();
                    break;

                case Message2.ADD_TASK:
                    // mode picks the initial state of each newly added task: 2 pauses it, 3
                    // cancels it, anything else leaves it unchanged.
                    enqueueTasks((ArrayList<PageTask>) message.payload, message.mode);
                    break;

                case Message2.CLEAR_ALL:
                    clearAll();
                    break;

                case Message2.PAUSE_ALL:

                    refreshTasks();
                    break;
                case Message2.START_ALL_PAUSED:

                    ArrayList<PageTask> awaitItems = (ArrayList<PageTask>) message.payload;
                    if (awaitItems != null && awaitItems.size() > 0) {
                        // PAUSE_ALL equals 3, so each newly added task takes enqueueTasks'
                        // cancelLoader branch before startWaiting runs.
                        enqueueTasks(awaitItems, Message2.PAUSE_ALL);
                    }
                    startWaiting();
                    break;
                case Message2.START_SINGLE:

                    resumeTask(message.taskId);
                    break;
                case Message2.START_ALL_WAITING:

                    startWaiting();
                    break;
                case Message2.DELETE_TASK:

                    deleteTask(message.taskId);
                    break;
                case Message2.DELETE_TASK_FINISHED:

                    removeTask(message.taskId);

                    // The removed task may have held one of the two slots, so waiting tasks get a
                    // chance to start.
                    startWaiting();
                    break;
            }

        }

    }

    /**
     * 获取没有完成的任务数
     */
    public int countUnfinished() {
        int count = 0;
        for (Map.Entry<Integer, PageTask> entry : tasks.entrySet()) {
            PageTask task = entry.getValue();
            TaskInfo info = task.getData();
            if (info.status != 4) {
                count++;
            }
        }
        return count;
    }

    /**
     * 销毁队列
     */
    public void destroy() {

        destroyed = true;
    }

    private void removeTask(int pageIndex) {
        synchronized (tasks) {
            tasks.remove(pageIndex);
        }
    }

    /**
     * 暂停任务
     */
    private void refreshTasks() {
        synchronized (tasks) {
            for (Map.Entry<Integer, PageTask> entry : tasks.entrySet()) {
                PageTask task = entry.getValue();
                TaskInfo info = task.getData();
                if (info == null) continue;
                if (info.status != 4) {
                    task.pauseLoader();
                }
            }
        }
    }

    /**
     * 开始队列里所有没有完成的任务
     */
    private void startPending() {
        synchronized (tasks) {
            for (Map.Entry<Integer, PageTask> entry : tasks.entrySet()) {
                PageTask task = entry.getValue();
                TaskInfo info = task.getData();
                // Skips status 4 and 1. count is recomputed for each task, so it reflects tasks
                // already started in this loop; once no slot is left, each further candidate gets
                // cancelLoader instead of starting.
                if (info.status != 4 && info.status != 1) {
                    // 最多同时运行 2 个任务
                    int count = 2 - countRunning();
                    if (count <= 0) {
                        task.cancelLoader();
                        continue;
                    }
                    task.startDownload();
                }
            }
        }
    }

    /**
     * 在队列里所有暂停的任务
     */
    private void startWaiting() {
        LOG.I("Tasker", "---startWaiting----");
        synchronized (tasks) {
            // Unlike startPending, this uses a local budget that drops by one per start. For
            // example, with one task running the budget is 1, so the first status-3 task starts
            // and the loop returns at the next entry.
            int count = 2 - countRunning();
            if (count <= 0) return;
            for (Map.Entry<Integer, PageTask> entry : tasks.entrySet()) {
                if (count <= 0) {
                    return;
                }
                PageTask task = entry.getValue();
                int type = DeviceInfor.getNetType(APP.getAppContext());
                TaskInfo taskInfo = task.getData();
                if (taskInfo == null) continue;
                // The network type is read for every entry. A value of -1 pauses each task not in
                // status 4 instead of starting it; otherwise only status-3 tasks are started.
                if (type == -1 && taskInfo.status != 4) {
                    task.pauseLoader();
                    continue;
                }
                if (taskInfo.status == 3) {
                    count--;
                    task.startDownload();
                }
            }
        }
    }

    /**
     * 恢复任务
     */
    private void resumeTask(int pageIndex) {
        synchronized (tasks) {
            int count = 2 - countRunning();
            if (containsTask(pageIndex)) {
                PageTask task = tasks.get(pageIndex);
                if (task == null) return;
                // Statuses 3 and default start the task when a slot is free, else pause it; status
                // 2 starts it, else cancels it; status 1 pauses it and lets startWaiting fill the
                // freed slot; status 4 is left alone. An unknown pageIndex does nothing.
                switch (task.getData().status) {
                    case 3:
                        if (count > 0) {
                            task.startDownload();
                        } else {
                            task.pauseLoader();
                        }
                        break;
                    case 2:
                        if (count > 0) {
                            task.startDownload();
                        } else {
                            task.cancelLoader();
                        }
                        break;
                    case 1:
                        task.pauseLoader();

                        startWaiting();
                        break;
                    case 4:
                        break;
                    default:
                        if (count > 0) {
                            task.startDownload();
                        } else {
                            task.pauseLoader();
                        }
                        break;
                }
            }
        }
    }

    /**
     * 清除任务队列
     */
    private void clearAll() {
        synchronized (tasks) {
            Iterator<Map.Entry<Integer, PageTask>> iter = tasks.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, PageTask> entry = iter.next();
                PageTask task = entry.getValue();
                // Removing through the iterator keeps the loop valid; calling tasks.remove inside
                // the for-each would throw ConcurrentModificationException.
                iter.remove();
                CartoonHeadManager.getInstance().removeHead(PATH.getZyhPath(directory, String.valueOf(task.pageIndex)));
                if (task.getData().status != 4) {
                    task.cancel();
                }
            }
        }
    }

    /**
     * 删除任务
     */
    private void deleteTask(int pageIndex) {
        synchronized (tasks) {
            // The head is removed even when no task is queued under pageIndex.
            CartoonHeadManager.getInstance().removeHead(PATH.getZyhPath(directory, String.valueOf(pageIndex)));
            if (tasks.containsKey(pageIndex)) {
                PageTask task = tasks.remove(pageIndex);
                if (task != null) task.cancel();
            }
        }
    }

    /**
     * 加入任务队列，按 mode 设置初始状态
     */
    private void enqueueTasks(ArrayList<PageTask> taskList, int mode) {
        synchronized (this.tasks) {
            int size = taskList == null ? 0 : taskList.size();
            int len = size;
            for (int i = 0; i < len; i++) {
                PageTask task = taskList.get(i);
                // A page whose epub file already exists is never queued. An index already in the
                // map keeps its current task, and the duplicate is dropped without a record.
                boolean exist = FILE.isExist(PATH.getEpubPath(directory, String.valueOf(task.pageIndex)));
                if (exist) {
                    continue;
                }
                if (!this.tasks.containsKey(task.pageIndex)) {
                    switch (mode) {
                        case 2:
                            task.pauseLoader();
                            break;
                        case 3:
                            task.cancelLoader();
                            break;
                        default:
                            break;
                    }
                    RecordCache.getInstance().putRecord(task.bookId, task.pageIndex, task.fallbackUrl);
                    this.tasks.put(task.pageIndex, task);
                }
            }
        }
    }

    /**
     * 队列消息
     */
    public static class Message2 {
        /**
         * Values of what; handleMessage ignores any other value.
         */
        public static final int START_ALL_WAITING = 17;
        public static final int START_ALL = 2;
        public static final int PAUSE_ALL = 3;
        public static final int DELETE_TASK = 4;
        public static final int CLEAR_ALL = 5;
        public static final int ADD_TASK = 1;
        public static final int START_ALL_PAUSED = 8;
        public static final int START_SINGLE = 7;
        public static final int DELETE_TASK_FINISHED = 9;
        /**
         * Page index used by START_SINGLE, DELETE_TASK and DELETE_TASK_FINISHED.
         */
        public int taskId;
        public int mode;
        /**
         * An ArrayList of PageTask for ADD_TASK and START_ALL_PAUSED; START_ALL_PAUSED tolerates
         * null or empty.
         */
        public Object payload;
        public int what;
    }

}
