package app.taskcache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import executor.TaskExecutor;

/**
 * 维护每个任务编号对应的执行锁，防止同一个任务被并发执行。
 */
public class TaskLockManager {
    /**
     * One lock per task id. Task.run holds it, so two Task objects with the same id never
     * execute at the same time.
     */
    public Map<Integer, ReentrantLock> locks = new HashMap<Integer, ReentrantLock>();

    /**
     * 如果任务已有锁且锁空闲，则立即执行任务；否则跳过。
     *
     * @param task 待执行的任务，可为空。
     */
    public void removeLock(Task task) {
        if (task == null) {
            return;
        }
        ReentrantLock reentrantLock = this.locks.get(task.getTaskId());
        // A task with no registered lock, or whose lock is held by a running task, is dropped
        // rather than queued.
        if (reentrantLock != null && !reentrantLock.isLocked()) {
            TaskExecutor.execute(task);
        }
    }

    /**
     * 根据任务编号获取或创建关联的锁对象。
     *
     * @param taskId 任务唯一标识。
     * @return 任务对应的 {@link ReentrantLock} 实例。
     */
    public ReentrantLock lockFor(int taskId) {
        ReentrantLock reentrantLock = this.locks.get(taskId);
        if (reentrantLock == null) {
            reentrantLock = new ReentrantLock();
            this.locks.put(taskId, reentrantLock);
        }
        return reentrantLock;
    }

    /**
     * 取消执行器中的任务，并清理全部已注册的锁。
     */
    public void clearLocks() {
        TaskExecutor.cancelAll();
        this.locks.clear();
    }
}
