/*
 * Serializable memoizing supplier: the first zza() call runs the delegate under a lock and caches
 * its result. The delegate stays referenced, for toString and for serialization.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzih;

import java.io.Serializable;

import javax.annotation.CheckForNull;

public final class MemoizingSupplier implements Serializable, zzih {
    public final zzih delegate;
    /**
     * These fields are transient, so a deserialized copy starts uninitialized and calls the
     * delegate again on its first zza().
     */
    public transient volatile boolean initialized;
    @CheckForNull
    public transient Object value;

    public MemoizingSupplier(zzih delegate) {
        if (delegate == null) {
            throw null;
        }
        this.delegate = delegate;
    }

    @Override
    public final Object zza() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // A throwing delegate leaves initialized false, so the next call retries.
                    Object t = this.delegate.zza();
                    this.value = t;
                    this.initialized = true;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        return "Suppliers.memoize("
                + (this.initialized ? "<supplier that returned " + this.value + ">" : this.delegate)
                + ")";
    }
}
