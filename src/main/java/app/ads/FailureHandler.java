/*
 * Failure callback that records the error on the task, calls zzf(false) on it, and then hands the
 * task to the completer. Success values are ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfvn;

public final class FailureHandler implements zzfvn {

    public final zzffq completer;
    public final zzfff task;

    public FailureHandler(zzffq completer, zzfff task) {
        this.completer = completer;
        this.task = task;
    }

    @Override
    public void zza(Throwable error) {
        zzffq completer = this.completer;
        zzfff task = this.task;
        // The task is updated before the completer receives it, so the error and the false flag
        // are already set when the completer sees the task.
        task.while__8(error);
        task.zzf(false);
        completer.while__4(task);
    }

    @Override
    public void zzb(Object ignored) {
    }
}
