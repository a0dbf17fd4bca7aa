/*
 * Creates billing worker threads by delegating to the JDK default factory and then renaming each
 * thread. Numbering comes from an AtomicInteger starting at 1, so the first thread is
 * "PlayBillingLibrary-1", the next "PlayBillingLibrary-2". Numbers stay unique even when threads
 * are created concurrently.
 */
package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);

    /**
     * The BillingManager argument is accepted but not stored.
     */
    public BillingThreadFactory(BillingManager billingManager) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultThreadFactory.newThread(runnable);
        newThread.setName("PlayBillingLibrary-" + this.threadCount.getAndIncrement());
        return newThread;
    }
}
