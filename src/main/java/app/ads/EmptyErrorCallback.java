/*
 * A zzbkv subclass that keeps nothing: the constructor ignores its zzdla argument, and both zze
 * and zzf return at once.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbkv;
import com.google.android.gms.internal.ads.zzdla;

public final class EmptyErrorCallback extends zzbkv {
    public EmptyErrorCallback(zzdla zzdla) {
        return;
    }

    @Override
    public final void zze(int code) {
        return;
    }

    @Override
    public final void zzf() {
        return;
    }
}
