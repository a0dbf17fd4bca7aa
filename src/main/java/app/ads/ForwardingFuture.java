/*
 * Wraps another zzfwb future and forwards every operation to it: listener registration, cancel,
 * both forms of get, the status checks and toString. It keeps no state of its own, so completion,
 * cancellation and results are exactly the delegate's.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfvi;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingFuture extends zzfvi {
    public final zzfwb delegate;

    public ForwardingFuture(zzfwb delegate) {
        if (delegate != null) {
            this.delegate = delegate;
            return;
        }
        // A null delegate is refused at construction with a NullPointerException, so each
        // forwarded call has a non-null target.
        throw null;
    }

    @Override
    public final void zzc(Runnable runnable, Executor executor) {
        this.delegate.zzc(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
