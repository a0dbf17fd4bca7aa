/*
 * Uncaught-exception handler that first gives the thread and throwable to a reporter, then chains
 * to the handler it replaced.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbsy;
import com.google.android.gms.internal.ads.zzbzt;

public final class ExceptionReportingHandler implements Thread.UncaughtExceptionHandler {

    public final zzbsy reporter;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public ExceptionReportingHandler(zzbsy checker, Thread.UncaughtExceptionHandler previousHandler) {
        this.reporter = checker;
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // If reporting throws, the finally block still forwards to the previous handler, and the
        // early return stops that handler from being called a second time. A null previous handler
        // means nothing is chained on either path.
        try {
            this.reporter.while__9(t, e);
        } catch (Throwable reportFailure) {
            try {
                zzbzt.zzg("AdMob exception reporter failed reporting the exception.");
            } finally {
                if (this.previousHandler != null) {
                    this.previousHandler.uncaughtException(t, e);
                }
            }
            return;
        }
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(t, e);
        }
    }
}
