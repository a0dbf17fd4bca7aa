/*
 * One shared background thread pool.
 */
package app.http.monitor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetExecutor {
    /**
     * SynchronousQueue stores nothing, so a busy pool adds threads; threads beyond three end after
     * 600 idle seconds.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 600L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
