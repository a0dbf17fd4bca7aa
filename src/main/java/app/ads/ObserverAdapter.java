/*
 * Adapts zzeju callbacks to a zzejq owner, running each callback under the owner's lock.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzejq;
import com.google.android.gms.internal.ads.zzeju;

public final class ObserverAdapter implements zzeju {
    public final zzejq owner;

    @Override
    public final void zza() {
        // Only takes and releases the owner's lock, and does nothing inside it.
        synchronized (owner) { }
    }

    @Override
    public final void zzb(Object object) {
        synchronized (owner) {
            // Passes the result's import__3 value to the owner before calling double__3 on the
            // result, both under the lock. An object that is not a zzcrf throws
            // ClassCastException.
            zzejq.while__6(owner, ((zzcrf) object).import__3());
            ((zzcrf) object).double__3();
        }
    }

    public ObserverAdapter(zzejq owner) {
        this.owner = owner;
    }
}
