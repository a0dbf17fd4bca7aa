/*
 * Callback that swaps the zzcpd held by its zzeil owner. On success it calls while__4 on any
 * current value, installs the result via while__7, then calls double__3 on it. On failure it
 * clears the slot to null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzeju;

public final class SyncCallback implements zzeju {
    public final zzeil owner;

    public SyncCallback(zzeil owner) {
        this.owner = owner;
    }

    @Override
    public final void zzb(Object result) {
        zzcpd pending = (zzcpd) result;

        boolean notReady;
        // Locking the owner keeps the check, the replacement and double__3 atomic for other code
        // synchronized on the same owner.
        synchronized (this.owner) {
            notReady = zzeil.while__6(this.owner) != null;
            if (notReady) {
                zzeil.while__6(this.owner).while__4();
            }

            zzeil.while__7(this.owner, pending);
            zzcpd current = zzeil.while__6(this.owner);
            current.double__3();
        }
    }

    @Override
    public final void zza() {
        synchronized (this.owner) {
            zzeil.while__7(this.owner, null);
        }
    }
}
