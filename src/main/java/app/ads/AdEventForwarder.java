/*
 * Casts each event it receives to zzblf and submits a new zzbmh task, built from this forwarder
 * and that event, to the zzcag.public__4 executor.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcap;

public final class AdEventForwarder implements zzcap {
    public final zzbmj listener;

    public AdEventForwarder(zzbmj listener) {
        this.listener = listener;
    }

    @Override
    public final void zza(Object object) {
        // An argument that is not a zzblf throws ClassCastException here, before anything is
        // submitted.
        zzblf event = (zzblf)object;
        // The task is given this forwarder, so it can reach the public listener field.
        zzcag.public__4.execute(new zzbmh(this, event));
    }
}
