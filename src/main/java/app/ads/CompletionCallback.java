/*
 * Reports the outcome of an asynchronous task for one zzfff. On success it sets the flag through
 * zzf(true). On failure it records the throwable and sets the flag through zzf(false). In both
 * cases it then passes the zzfff to the zzffq queue, and calls the queue's while__9 afterwards
 * when closeOnDone is set.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfvn;

/**
 * Callback that marks a {@link zzfff} as finished and hands it to a {@link zzffq} queue.
 */
public final class CompletionCallback implements zzfvn {

    public final zzffq queue;
    public final zzfff future;
    public final boolean closeOnDone;

    @Override
    public final void zza(Throwable throwable) {
        // A failure is recorded only when future.zzj() is true. Otherwise the callback does
        // nothing and the queue is not notified.
        if (future.zzj()) {
            future.while__8(throwable);
            future.zzf(false);
            queue.while__4(future);
            if (closeOnDone) {
                queue.while__9();
            }
        }
    }

    @Override
    public final void zzb(Object o) {
        future.zzf(true);
        queue.while__4(future);
        if (closeOnDone) {
            queue.while__9();
        }
    }

    public CompletionCallback(zzffq queue, zzfff future, boolean closeOnDone) {
        this.queue = queue;
        this.future = future;
        this.closeOnDone = closeOnDone;
    }
}
