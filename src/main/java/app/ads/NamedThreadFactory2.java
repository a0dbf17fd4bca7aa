/*
 * Creates threads named "AdWorker(<name>) #<n>", with n counting up from 1 per factory. For
 * example, the second thread from a factory built with "Cache" is named "AdWorker(Cache) #2".
 */
package app.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String threadName;
    public final AtomicInteger threadCount;

    public NamedThreadFactory2(String str) {
        this.threadName = str;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement keeps numbers distinct when threads are created concurrently.
        int andIncrement = this.threadCount.getAndIncrement();
        StringBuilder sb = new StringBuilder("AdWorker(");
        sb.append(this.threadName);
        sb.append(") #");
        sb.append(andIncrement);
        return new Thread(runnable, sb.toString());
    }
}
