/*
 * Memoizing supplier: the first zza() call computes the delegate's value under a lock, caches it
 * and drops the delegate. Later calls return the cached value without locking.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzih;

import javax.annotation.CheckForNull;

public final class LazyMemoizingSupplier implements zzih {
    @CheckForNull
    public volatile zzih delegate;
    public volatile boolean initialized;
    @CheckForNull
    public Object value;

    public LazyMemoizingSupplier(zzih delegate) {
        if (delegate == null) {
            throw null;
        }
        this.delegate = delegate;
    }

    @Override
    public final Object zza() {
        // Double-checked locking: value is written before the volatile initialized flag, so a
        // thread that sees the flag as true also sees the value.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    zzih delegate = this.delegate;
                    delegate.getClass();
                    // If the delegate throws, initialized stays false and the delegate is kept, so
                    // the next call tries again.
                    Object result = delegate.zza();
                    this.value = result;
                    this.initialized = true;
                    // Release the delegate once its value is cached
                    this.delegate = null;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Reads delegate once. A null delegate means the value is already cached, so the cached
        // value is shown instead.
        Object obj = this.delegate;
        if (obj == null) {
            obj = "<supplier that returned " + this.value + ">";
        }
        return "Suppliers.memoize(" + obj + ")";
    }
}
