/*
 * Future callback that on success calls zza on what zzcuf.while__5 returns for the owner; failures
 * are ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class SuccessCallback implements zzfvn {
    public final zzcuf owner;

    /**
     * A non-Boolean result throws ClassCastException before zza runs; null passes the cast.
     */
    @Override
    public final void zzb(@NullableDecl Object result) {
        Boolean sat = (Boolean) result;
        zzcuf.while__5(this.owner).zza();
    }

    public SuccessCallback(zzcuf owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Throwable error) {
    }
}
