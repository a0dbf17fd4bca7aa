/*
 * Brackets an action with owner calls: public__4 first, then while__28 with the action, then
 * void__3.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzkf;
import com.google.android.gms.measurement.internal.zzlf;

public final class RunOnQueueTask implements Runnable {

    public final zzlf owner;
    public final Runnable action;

    public RunOnQueueTask(zzkf dispatcher, zzlf owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run() {
        // If while__28 throws, void__3 is skipped, because no finally block guards it.
        this.owner.public__4();
        this.owner.while__28(this.action);
        this.owner.void__3();
    }
}
