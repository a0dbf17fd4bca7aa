/*
 * Future callback that, on success, casts the result to zzcfb and calls import__6 with the stored
 * tag and zzbii target; failures are ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzfvn;

public final class ImportCallback implements zzfvn {
    public final String tag;
    public final zzbii target;

    /**
     * The zzdlz argument is accepted but not stored.
     */
    public ImportCallback(zzdlz owner, String tag, zzbii target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void zza(Throwable error) {}

    @Override
    public final void zzb(Object result) {
        ((zzcfb) result).import__6(this.tag, this.target);
    }
}
