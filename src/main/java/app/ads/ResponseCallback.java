/*
 * Callback that updates its zzezc owner while holding the owner's monitor. On success it passes
 * the zzdmo result to zzezc.while__10. When the p2 flag read through zzba is true, it also copies
 * a value from the owner onto the result, then calls double__3 on the owner's while__9 object.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzezc;

public final class ResponseCallback implements zzeju {
    public final zzezc owner;

    public ResponseCallback(zzezc owner) {
        this.owner = owner;
    }

    @Override
    public final void zzb(Object obj) {
        synchronized (this.owner) {
            zzezc.while__10(this.owner, (zzdmo) obj);
            if (((Boolean) zzba.zzc().while__4(zzbbk.p2)).booleanValue()) {
                ((zzdmo) obj).this__3().while__4 = zzezc.double__3(this.owner);
            }
            zzezc.while__9(this.owner).double__3();
        }
    }

    @Override
    public final void zza() {
        // Locking the owner here too keeps this reset from interleaving with a success update.
        synchronized (this.owner) {
            zzezc.while__10(this.owner, null);
        }
    }
}
