/*
 * Lets subclasses supply runTask while this class posts a Runnable, built around this instance, to
 * a Handler on the main looper. The Handler is a static shared by all instances and created on
 * first use. scheduledTime holds a clock reading taken when a post is made and is zero after
 * cancel, which isScheduled reports.
 */
package app.analytics4;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzby;

public abstract class DelayedTask {
    public static volatile Handler handler;
    public final AppServices services;
    public final Runnable task;
    public volatile long scheduledTime;

    public DelayedTask(AppServices appServices) {
        Preconditions.checkNotNull(appServices);
        this.services = appServices;
        this.task = new BaseRewardPlacement(this, appServices);
    }

    /**
     * Double-checked locking on the volatile field creates only one Handler, even when several
     * threads ask for it at once.
     */
    private final Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new zzby(this.services.getContext().getMainLooper());
            }
            return handler;
        }
    }

    public abstract void runTask();

    public final void cancel() {
        this.scheduledTime = 0L;
        this.getHandler().removeCallbacks(this.task);
    }

    public final void schedule(long delay) {
        // Cancelling first keeps at most one pending post. A negative delay therefore only
        // cancels: schedule(-1) leaves isScheduled false.
        this.cancel();
        if (delay >= 0L) {
            this.scheduledTime = this.services.getClock().while__4();
            if (!this.getHandler().postDelayed(this.task, delay)) {
                this.services.getLogger().switch__3().while__5("Failed to schedule delayed post. time", delay);
            }
        }
    }

    // Resets the scheduled time; the time argument is not used.
    public static void clearScheduledTime(DelayedTask delayedTask, long time) {
        delayedTask.scheduledTime = 0L;
    }

    public final boolean isScheduled() {
        if (this.scheduledTime != 0L) {
            return true;
        }
        return false;
    }
}
