/*
 * Uncaught-exception handler that reports the stored thread name and the throwable through
 * owner.while__4.double__3().switch__3().while__5. It does nothing else with the throwable.
 */
package app.analytics4;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgb;

public final class UncaughtExceptionLogger
implements Thread.UncaughtExceptionHandler {
    public final String threadName;
    public final zzgb owner;

    public UncaughtExceptionLogger(zzgb owner, String threadName) {
        this.owner = owner;
        Preconditions.checkNotNull(threadName);
        this.threadName = threadName;
    }

    /**
     * Synchronized, so failures from several threads are logged one at a time through this
     * handler.
     */
    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        this.owner.while__4.double__3().switch__3().while__5(this.threadName, throwable);
    }
}
