/*
 * Installs a newly delivered session on its owner, or clears the owner's slot when none arrives.
 * Every step runs while locked on the owner, so installing and clearing cannot interleave.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcoy;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzevl;

public final class SessionCallback implements zzeju {
    public final zzevl owner;

    public SessionCallback(zzevl owner) {
        this.owner = owner;
    }

    @Override // com.google.android.gms.internal.ads.zzeju
    public final void zzb(Object obj) {
        zzcox session = (zzcox) obj;
        synchronized (this.owner) {
            // A session that is already stored gets while__4 called on it before it is replaced.
            zzcox previous = this.owner.l;
            if (previous != null) {
                previous.while__4();
            }
            zzevl target = this.owner;
            target.l = session;
            session.while__5(target);
            zzevl current = this.owner;
            // The new session is stored and linked to the owner first; only then is a zzcoy built
            // from it registered, and finally double__3 is called on the session.
            zzevl.double__3(current).while__13(new zzcoy(session, current, zzevl.double__3(current), zzevl.while__4(current)));
            session.double__3();
        }
    }

    @Override // com.google.android.gms.internal.ads.zzeju
    public final void zza() {
        synchronized (this.owner) {
            this.owner.l = null;
        }
    }
}
