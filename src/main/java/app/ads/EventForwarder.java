/*
 * Routes three zzbqz callbacks to objects reached through the owner. while__4 and zzb both go to
 * zzdnj.while__7(owner), calling zzc and zza on it. zzc calls zza on zzdnj.double__3(owner).
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbqz;
import com.google.android.gms.internal.ads.zzdnj;

/**
 * Forwards {@link zzbqz} callbacks to the owning {@link zzdnj}.
 */
public final class EventForwarder implements zzbqz {
    public final zzdnj owner;

    public EventForwarder(zzdnj owner) {
        this.owner = owner;
    }

    @Override
    public final void while__4(int top, int bottom, int right, int left) {
        zzdnj.while__7(this.owner).zzc();
    }

    @Override
    public final void zzb() {
        zzdnj.while__7(this.owner).zza();
    }

    @Override
    public final void zzc() {
        zzdnj.double__3(this.owner).zza();
    }
}
