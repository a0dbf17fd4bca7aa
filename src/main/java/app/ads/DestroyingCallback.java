/*
 * Callback that ignores failures and destroys a successful result, which it casts to zzcfb. The
 * constructor argument is not kept.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzfvn;

public final class DestroyingCallback implements zzfvn {
    public DestroyingCallback(zzdlz ignored) {
    }

    @Override
    public final void zza(Throwable error) {
    }

    @Override
    public final void zzb(Object result) {
        ((zzcfb) result).destroy();
    }
}
