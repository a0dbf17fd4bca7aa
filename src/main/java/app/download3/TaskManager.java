/*
 * Keeps download tasks in a concurrent map keyed by file path and changes their status on request.
 * Most methods are synchronized on the manager and look a task up by path, ignoring a path that is
 * missing. At most getMaxRunning tasks run at once: toggleTask puts a task into waiting when the
 * limit is reached, and resumeWaiting later starts one waiting task. ensureTasks must run first,
 * since the map starts null.
 */
package app.download3;

import com.torbedor.iReader.tools.LOG;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.fee.AutoOrderManager;

/**
 * 任务管理工具类
 */
// 管理下载任务，文件路径作为键，任务作为值
public class TaskManager {
    /**
     * Only pauseAll, removeTask, countByResource and containsTask check for a null map; every
     * other method needs ensureTasks to have been called.
     */
    public Map<String, DownloadTask> tasks;
    /**
     * Set for the length of pauseAll; resumeWaiting does nothing while it is true.
     */
    public boolean pausing;

    /**
     * Starts the task from its stored offset, whatever its current status.
     */
    public synchronized void startTask(String path) {
        DownloadTask downloadTask = this.tasks.get(path);
        if (downloadTask != null) {
            downloadTask.start();
        }
    }

    //暂停所有未暂停且未完成的任务
    public synchronized void pauseAll() {
        pausing = true;
        if (tasks != null) {
            for (String nextStr : this.tasks.keySet()) {
                DownloadTask task = this.tasks.get(nextStr);
                // Skips tasks already paused or done.
                if (task != null && task.info.status != DownloadTask.CODE_PAUSED && task.info.status != DownloadTask.CODE_DONE) {
                    task.pause();
                }
            }
        }
        pausing = false;
    }

    public synchronized void setTaskUrl(String path, String url) {
        DownloadTask downloadTask = this.tasks.get(path);
        if (downloadTask != null) {
            downloadTask.setUrl(url);
        }
    }

    public synchronized void removeAll() {
        this.tasks.clear();
    }

    public synchronized boolean isWaiting(String path) {
        DownloadTask downloadTask = this.tasks.get(path);
        if (downloadTask == null) {
            return false;
        }
        return downloadTask.info.status == DownloadTask.CODE_WAITING;
    }

    /**
     * A null url keeps the stored one; the task is then started through start, not resume.
     */
    public synchronized void resumeTask(String path, String url) {
        DownloadTask downloadTask = this.tasks.get(path);
        if (downloadTask != null) {
            if (url != null) {
                downloadTask.setUrl(url);
            }
            downloadTask.start();
        }
    }

    public synchronized void pauseTask(String path) {
        DownloadTask downloadTask = this.tasks.get(path);
        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    /**
     * Not synchronized; it reads the concurrent map directly.
     */
    public TaskInfo getTaskInfo(String path) {
        DownloadTask downloadTask = this.tasks.get(path);
        if (downloadTask != null) {
            return downloadTask.info;
        }
        return null;
    }

    public void ensureTasks() {
        if (this.tasks == null) {
            this.tasks = new ConcurrentHashMap();
            this.pausing = false;
        }
    }

    /**
     * markWaiting also resets the retry count; resumeWaiting starts the task later.
     */
    public synchronized void queueTask(String path) {
        DownloadTask downloadTask = this.tasks.get(path);
        if (downloadTask != null) {
            downloadTask.markWaiting();
        }
    }

    public synchronized void removeTask(String path) {
        if (this.tasks != null) {
            this.tasks.remove(path);
        }
    }

    /** Drops the task under this path and leaves it idle, without touching its order. */
    public synchronized void cancelTask(String path) {
        DownloadTask task = this.tasks.remove(path);
        if (task != null) {
            task.markIdle();
        }
    }

    /**
     * Only calls the task's onStart hook and leaves the status unchanged.
     */
    public synchronized void stopTask(String path) {
        DownloadTask downloadTask = this.tasks.get(path);
        if (downloadTask != null) {
            downloadTask.onStart();
        }
    }

    /**
     * Keyed by info.filePath, so adding a second task for the same path replaces the first.
     */
    public synchronized void addTask(DownloadTask downloadTask) {
        this.tasks.put(downloadTask.info.filePath, downloadTask);
    }

    public synchronized boolean isDownloading(String path) {
        DownloadTask task = this.tasks.get(path);
        return task == null ? false : task.info.status == DownloadTask.CODE_RUNNING;
    }

    public synchronized void putTask(String path, DownloadTask downloadTask) {
        this.tasks.put(path, downloadTask);
    }

    /**
     * Also cancels the path in AutoOrderManager; markIdle runs on the removed task after the lock
     * is released.
     */
    public void deleteTask(String path) {
        DownloadTask task;
        synchronized (this) {
            AutoOrderManager.getInstance().removeTaskAndCancel(path);
            task = this.tasks.get(path);
            this.tasks.remove(path);
        }
        if (task != null) {
            task.markIdle();
        }
    }

    public synchronized boolean isPaused(String path) {
        DownloadTask task = this.tasks.get(path);
        return task == null ? false : task.info.status == DownloadTask.CODE_PAUSED;
    }

    /**
     * Each task is marked idle before the whole map is cleared.
     */
    public synchronized void stopAll() {
        for (String key : this.tasks.keySet()) {
            DownloadTask task = this.tasks.get(key);
            if (task != null) {
                task.markIdle();
            }
        }
        this.tasks.clear();
    }

    public synchronized void updateAndNotify(String path, String url) {
        DownloadTask info = this.tasks.get(path);
        if (info == null) {
            return;
        }

        // A null or empty url leaves the stored url in place.
        if (url != null && !url.equals("")) {
            info.setUrl(url);
        }

        info.onStart();
    }

    /**
     * Counts running or waiting tasks whose "resourceId" extra is an Integer equal to resId. For
     * example, three tasks with id 7 that are running, waiting and paused give a count of 2.
     */
    public synchronized int countByResource(int resId) {
        int count = 0;
        if (this.tasks == null) {
            return 0;
        }
        for (String next : this.tasks.keySet()) {
            DownloadTask task = this.tasks.get(next);
            if (task != null) {
                Object o = task.getExtra("resourceId");
                if (o instanceof Integer && task.info != null) {
                    if (task.info.status != DownloadTask.CODE_RUNNING && task.info.status != DownloadTask.CODE_WAITING) {
                        continue;
                    }
                    if (((Integer) o).intValue() == resId) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Fixed at 1, so only one task may run at a time.
     */
    public int getMaxRunning() {
        return 1;
    }

    public synchronized int countRunning() {
        int count = 0;
        for (String path : this.tasks.keySet()) {
            DownloadTask task = this.tasks.get(path);
            // Only running tasks count, so waiting tasks do not use up the limit.
            if (task.info != null && task.info.status == DownloadTask.CODE_RUNNING) {
                count++;
            }
        }
        return count;
    }

    public synchronized boolean containsTask(String path) {
        if (this.tasks == null) {
            return false;
        }
        return this.tasks.get(path) != null;
    }

    public synchronized TaskInfo findTaskInfo(String filePath) {
        DownloadTask task = this.tasks.get(filePath);
        return task == null ? null : task.info;
    }

    public synchronized int getTaskCount() {
        return this.tasks.size();
    }

    public synchronized void resumeWaiting() {
        if (this.pausing) {
            return;
        }

        // Nothing starts while the running limit is already reached.
        if (countRunning() >= getMaxRunning()) {
            return;
        }

        // 2. 从map中取出等待状态的任务执行开始
        for (String key : this.tasks.keySet()) {
            DownloadTask task = this.tasks.get(key);
            // Only the first waiting task found is started. ConcurrentHashMap iteration order is
            // not insertion order, so which task starts is unspecified.
            if (task.info.status == DownloadTask.CODE_WAITING) {
                task.start();
                break;
            }
        }
    }

    //切换任务状态
    public synchronized void toggleTask(String path) {
        DownloadTask task = this.tasks.get(path);
        if (task == null) {
            return;
        }
        // 根据当前任务信息的任务状态来切换状态
        int status = task.info.status;
        // Only running, waiting and paused tasks change; done, idle and other statuses are left
        // untouched.
        if (status == DownloadTask.CODE_RUNNING || status == DownloadTask.CODE_WAITING) {
            task.pause();   //运行或等待中的任务暂停
        } else if (status == DownloadTask.CODE_PAUSED) {
            // 同时只允许运行一个任务，否则等待
            if (countRunning() >= getMaxRunning()) {
                // For example, with one task already running, countRunning is 1, which meets the
                // limit of 1, so the paused task waits.
                task.markWaiting();
            } else {
                task.start();
            }
        }
        LOG.I("ireader2", "changeTaskStatus end");
    }
}
