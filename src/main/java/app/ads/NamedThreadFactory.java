/*
 * Creates threads through the default thread factory and renames them gads-1, gads-2 and onward,
 * counting from one separately for each factory instance.
 */
package app.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(runnable);
        // getAndIncrement gives every thread a distinct number even when threads are requested
        // concurrently.
        thread.setName("gads-" + threadCounter.getAndIncrement());
        return thread;
    }
}
