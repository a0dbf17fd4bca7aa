/*
 * Background task that builds a zzbbq from two values read off the reporter and applies it through
 * zzbbt. The apply step runs while holding the lock object that native__4 returns for the
 * reporter.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbq;
import com.google.android.gms.internal.ads.zzbbt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzbzt;

public final class CsiConfigTask extends zzb {
    public final zzbzc reporter;

    public CsiConfigTask(zzbzc reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void zza() {
        // The config is built outside the lock, so only the apply step is serialized.
        zzbbq config = new zzbbq(zzbzc.while__9(this.reporter), zzbzc.import__4(this.reporter).b);

        synchronized (zzbzc.native__4(this.reporter)) {
            try {
                zzt.zze();
                zzbbt.while__4(zzbzc.double__4(this.reporter), config);
            } catch (IllegalArgumentException exception) {
                zzbzt.zzk("Cannot config CSI reporter.", exception);
            }
        }
    }
}
