/*
 * Callback that, given a zzblf result, logs a debug line and hands the result's zzj value to the
 * stored zzbme through while__5.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzcap;

public final class SessionRequestHandler implements zzcap {
    public final zzbme jsEngine;

    public SessionRequestHandler(zzbmj owner, zzbme jsEngine) {
        this.jsEngine = jsEngine;
    }

    public final void zza(Object value) {
        zzblf result = (zzblf)value;
        zze.zza("Getting a new session for JS Engine.");
        this.jsEngine.while__5(result.zzj());
    }
}
