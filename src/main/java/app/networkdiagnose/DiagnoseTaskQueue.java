/*
 * Runs DiagnoseTasks one after another. start attaches a listener to each queued task, then
 * runNext takes the head and calls execute2. A task's onStart callback advances to the next task,
 * and onFinish removes the task before advancing. When the list is empty, running drops to false
 * and the finish listener fires.
 */
package app.networkdiagnose;

import java.util.LinkedList;

public class DiagnoseTaskQueue {
    public final LinkedList<DiagnoseTask<?>> tasks = new LinkedList<>();
    /**
     * Guards start against a second run while one is in progress; it is reset only when the list
     * runs out.
     */
    public boolean running;

    public interface OnFinishListener {
        void onFinished();
    }

    public OnFinishListener finishListener;

    public DiagnoseTaskQueue() {
    }

    public void removeTask(DiagnoseTask<?> task) {
        synchronized (tasks) {
            if (task != null) {
                tasks.remove(task);
            }
        }
    }

    public DiagnoseTaskQueue setFinishListener(OnFinishListener listener) {
        finishListener = listener;
        return this;
    }

    public DiagnoseTaskQueue addTask(DiagnoseTask<?> task) {
        synchronized (tasks) {
            if (task != null) {
                tasks.add(task);
            }

            return this;
        }
    }

    private void runNext() {
        // Taking the head removes the running task from the list, so a later remove for it in
        // onFinish changes nothing.
        DiagnoseTask<?> task = tasks.size() > 0 ? tasks.removeFirst() : null;
        if (task != null) {
            task.execute2();
        } else {
            running = false;
            if (finishListener != null) {
                finishListener.onFinished();
            }
        }
    }

    public void start() {
        if (running) {
            return;
        }

        running = true;

        // Only tasks present at this moment get a listener, so tasks added after start cannot
        // advance the queue.
        for (final DiagnoseTask<?> task : tasks) {
            task.setListener(new DiagnoseTask.DiagnoseListener() {
                @Override
                public void onStart() {
                    synchronized (tasks) {
                        triggerNext(DiagnoseTaskQueue.this);
                    }
                }

                @Override
                public void onFinish() {
                    synchronized (tasks) {
                        // Lets a task that ends while still queued drop out of the list before it
                        // would run.
                        tasks.remove(task);
                        triggerNext(DiagnoseTaskQueue.this);
                    }
                }
            });
        }

        runNext();
    }

    public static void triggerNext(DiagnoseTaskQueue queue) {
        queue.runNext();
    }

    public static LinkedList getTasks(DiagnoseTaskQueue queue) {
        return queue.tasks;
    }
}
