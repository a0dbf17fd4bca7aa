/*
 * Stores or clears an ad on the owning zzeyw while holding the owner's monitor. Both callbacks are
 * therefore serialized with each other and with any other code that locks on that owner.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzeyw;

public final class ResultCallback2 implements zzeju {
    public final zzeyw owner;

    public ResultCallback2(zzeyw owner) {
        this.owner = owner;
    }

    @Override
    public final void zzb(Object result) {
        zzdmo ad = (zzdmo) result;
        synchronized (owner) {
            zzeyw.while__6(owner, ad);
            // The assignment only happens when the p2 flag reads true; the while__5 call after it
            // runs either way.
            if ((Boolean) zzba.zzc().while__4(zzbbk.p2)) {
                ad.this__3().while__4 = zzeyw.double__3(owner);
            }
            zzeyw.while__5(owner).double__3();
        }
    }

    @Override
    public final void zza() {
        synchronized (owner) {
            zzeyw.while__6(owner, null);
        }
    }
}
