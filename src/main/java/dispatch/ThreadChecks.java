/*
 * Tells whether a thread is a TaskScheduler worker, and whether that worker's state is
 * CPU_ACQUIRED.
 */
package dispatch;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;

public final class ThreadChecks {

    @JvmName(
            name = "mayNotBlock"
    )
    public static final boolean mayNotBlock(@NotNull Thread thread) {
        // Any thread that is not a worker gives false without its state ever being read.
        return thread instanceof TaskScheduler.Worker
                && ((TaskScheduler.Worker) thread).state == TaskScheduler.WorkerState.CPU_ACQUIRED;
    }

    @JvmName(
            name = "isSchedulerWorker"
    )
    public static final boolean isSchedulerWorker(@NotNull Thread thread) {
        return thread instanceof TaskScheduler.Worker;
    }
}
