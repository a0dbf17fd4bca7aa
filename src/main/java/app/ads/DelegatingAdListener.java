/*
 * Forwards both zzl callbacks to the object that zzdnk.while__5 returns for the wrapped delegate:
 * zzbj calls its zzb and zzbk calls its zzc.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.internal.ads.zzdnk;

public final class DelegatingAdListener implements zzl {
    public final zzdnk delegate;

    public DelegatingAdListener(zzdnk delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zzbj() {
        zzdnk.while__5(this.delegate).zzb();
    }

    @Override
    public final void zzbk() {
        zzdnk.while__5(this.delegate).zzc();
    }
}
