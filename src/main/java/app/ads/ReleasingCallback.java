/*
 * Wraps another callback so that the lease is released through zzcrt.while__5 before the outcome,
 * success or failure, is forwarded to the delegate.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ReleasingCallback implements zzfvn {
    public final zzcrt lease;
    public final zzfvn delegate;

    public ReleasingCallback(zzcrt lease, zzfvn delegate) {
        this.lease = lease;
        this.delegate = delegate;
    }

    @Override
    public final void zza(Throwable error) {
        zzcrt.while__5(this.lease);
        delegate.zza(error);
    }

    @Override
    public final void zzb(Object res) {
        // The cast comes before the release, so a non-zzcrf result throws ClassCastException and
        // leaves the lease unreleased.
        zzcrf result = (zzcrf) res;
        zzcrt.while__5(this.lease);
        delegate.zzb(result);
    }
}
