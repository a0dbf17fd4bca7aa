/*
 * Callback that calls target.zzh() when zzb reports success, discarding the result object.
 * Failures passed to zza are dropped.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzfvn;

public final class SuccessCallback2 implements zzfvn {
    public final zzfff target;

    public SuccessCallback2(zzfff target) {
        this.target = target;
    }

    @Override
    public final void zzb(Object obj) {
        target.zzh();
    }

    @Override
    public final void zza(Throwable t) {
    }
}
