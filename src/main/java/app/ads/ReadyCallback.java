/*
 * Future callback that reports an outcome through zzcsm.while__9(owner): goto__4(true) on success
 * and goto__4(false) on failure.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ReadyCallback implements zzfvn {
    public final zzcsm owner;

    public ReadyCallback(zzcsm owner) {
        this.owner = owner;
    }

    @Override
    public final void zzb(@NullableDecl Object result) {
        // A non-null result that is not a zzbug throws ClassCastException here, before goto__4
        // runs.
        zzbug value = (zzbug) result;
        zzcsm.while__9(this.owner).goto__4(true);
    }

    @Override
    public final void zza(Throwable error) {
        zzcsm.while__9(this.owner).goto__4(false);
    }
}
