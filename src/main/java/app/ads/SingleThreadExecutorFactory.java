/*
 * Creates ExecutorService instances backed by a ThreadPoolExecutor with an unbounded queue. The
 * two shorter methods fix the pool at one thread: one uses the default thread factory and the
 * other uses the caller's.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzflr;
import com.google.android.gms.internal.ads.zzfls;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutorFactory implements zzflr {

    @Override
    public final ExecutorService double__3(int threadPriority) {
        return while__4(1, Executors.defaultThreadFactory(), 2);
    }

    @Override
    public final ExecutorService while__5(ThreadFactory threadFactory, int threadPriority) {
        return while__4(1, threadFactory, 1);
    }

    @Override
    public final ExecutorService while__4(int corePoolSize, ThreadFactory threadFactory, int threadPriority) {
        // Core and maximum sizes are equal, so the pool never grows past corePoolSize. Extra tasks
        // wait in the unbounded LinkedBlockingQueue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, corePoolSize,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            threadFactory);
        // Even core threads exit after 60 idle seconds, so an unused executor keeps no threads
        // alive.
        executor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor, so callers cannot reconfigure its size or
        // timeouts.
        return Executors.unconfigurableExecutorService(executor);
    }

    public SingleThreadExecutorFactory() {
    }

    public SingleThreadExecutorFactory(zzfls ignored) {
    }
}
