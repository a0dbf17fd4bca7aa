/*
 * Adapts a plain ExecutorService to zzfuk by passing execute, both shutdown methods and the
 * termination queries straight to the wrapped service.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfuk;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 委托执行器服务
 */
public class DelegatingExecutorService extends zzfuk {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        // A null delegate is rejected at construction, since throw null raises
        // NullPointerException, so every later call can rely on delegate being set.
        if (delegate == null) {
            throw null;
        }
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public final String toString() {
        // Appends the delegate in brackets to the inherited text, so a base string S and a
        // delegate printing as D give S[D].
        return super.toString() + "[" + delegate + "]";
    }
}
