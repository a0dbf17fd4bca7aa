/*
 * Implements zzx by passing each zzb integer, together with the owner, to zzbis.while__13, and
 * ignores the zza argument.
 */
package app.ads;

import com.google.android.gms.ads.internal.overlay.zzx;
import com.google.android.gms.internal.ads.zzbis;

public final class OverlayCallbackForwarder implements zzx {
    public final zzbis owner;

    public OverlayCallbackForwarder(zzbis owner) {
        this.owner = owner;
    }

    @Override
    public final void zzb(int i) {
        zzbis.while__13(owner, i);
    }

    @Override
    public final void zza(boolean z) {

    }
}
