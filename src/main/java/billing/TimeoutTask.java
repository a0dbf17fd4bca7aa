/*
 * Runnable that, when run, checks the stored Future: if it has neither completed nor been
 * cancelled, it cancels it with interruption, logs a warning under the BillingClient tag, and then
 * runs the optional timeout callback.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TimeoutTask implements Runnable {
    public final Future task;
    public final Runnable onTimeout;

    @Override
    public final void run() {
        Future future = this.task;
        Runnable r = this.onTimeout;
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            zzb.double__5("BillingClient", "Async task is taking too long, cancel it!");
            // The callback is skipped when it is null, and also when the task had already finished
            // before this check.
            if (r != null)
                r.run();
        }
    }

    public TimeoutTask(Future task, Runnable onTimeout) {
        this.task = task;
        this.onTimeout = onTimeout;
    }
}
