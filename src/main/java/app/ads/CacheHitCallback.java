/*
 * Callback that only logs whether a cache-hit notification succeeded or failed.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzewi;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CacheHitCallback implements zzfvn {
    /**
     * The zzewi caller is not stored, and neither the result nor the throwable reaches the log.
     */
    public CacheHitCallback(zzewi caller) {
    }

    @Override
    public final void zzb(@NullableDecl Object result) {
        zze.zza("Notification of cache hit successful.");
    }

    @Override
    public final void zza(Throwable throwable) {
        zze.zza("Notification of cache hit failed.");
    }
}
