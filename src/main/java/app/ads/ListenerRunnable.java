/*
 * Reads the outcome of a Future and reports it to a zzfvn listener with one call: zza for a
 * failure, or zzb for a value.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfos;
import com.google.android.gms.internal.ads.zzfot;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwu;
import com.google.android.gms.internal.ads.zzfwv;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Delivers the outcome of a future to a listener.
 */
public final class ListenerRunnable implements Runnable {
    @Override
    public final void run() {
        Object value;
        // For a zzfwu, a non-null result from zzfwv.while__4 is treated as the failure Throwable,
        // and the future is not read through zzfvr.
        if (future instanceof zzfwu && (value = zzfwv.while__4((zzfwu) future)) != null) {
            listener.zza((Throwable) value);
        } else {
            try {
                // An ExecutionException is unwrapped, so the listener gets its cause. Runtime
                // exceptions and errors from the read are passed on as they are.
                value = zzfvr.while__16(future);
            } catch (ExecutionException ee) {
                listener.zza(ee.getCause());
                return;
            } catch (RuntimeException | Error re) {
                listener.zza(re);
                return;
            }
            listener.zzb(value);
        }
    }

    public ListenerRunnable(Future future, zzfvn listener) {
        this.future = future;
        this.listener = listener;
    }

    public final Future future;

    public final zzfvn listener;

    @Override
    public final String toString() {
        // The text is built with the zzfot helper and includes the listener.
        zzfos toStringHelper = zzfot.while__4(this);
        toStringHelper.while__4(this.listener);
        return toStringHelper.toString();
    }
}
