package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background tasks on a shared pool of threads. */
public class TaskExecutor {

    private static ExecutorService pool = Executors.newCachedThreadPool();

    public static synchronized void execute(Runnable task) {
        pool.execute(task);
    }

    /** Interrupts the running tasks and drops the queued ones; later tasks get a new pool. */
    public static synchronized void cancelAll() {
        pool.shutdownNow();
        pool = Executors.newCachedThreadPool();
    }
}
