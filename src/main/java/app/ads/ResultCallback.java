/*
 * Callback that stores the outcome in zzejn through while__5 under the owner's lock. zza stores
 * null. zzb stores the zzddp result and then calls double__3 on whatever while__4 returns for the
 * owner.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzeju;

public final class ResultCallback implements zzeju {
    public final zzejn owner;

    @Override
    public final void zza() {
        synchronized (this.owner) {
            zzejn.while__5(this.owner, null);
        }
    }

    @Override
    public final void zzb(Object result) {
        zzddp sat = (zzddp) result;
        // Holding the owner's monitor makes the store and the follow-up call one step for any
        // other code that locks the same owner.
        synchronized (this.owner) {
            zzejn.while__5(this.owner, sat);
            zzejn.while__4(this.owner).double__3();
        }
    }

    public ResultCallback(zzejn owner) {
        this.owner = owner;
    }
}
