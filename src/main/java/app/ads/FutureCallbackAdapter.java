/*
 * Splits a future's outcome between two callbacks. A failure calls failureCallback.zza() without
 * passing on the Throwable, so the cause goes no further. A success hands the result, which may be
 * null, to successCallback.zza.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzfvn;

/**
 * Future 回调适配器
 */
public final class FutureCallbackAdapter implements zzfvn {
    public final zzcap successCallback;

    public final zzcan failureCallback;

    public FutureCallbackAdapter(zzcas source, zzcap successCallback, zzcan failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void zza(Throwable throwable) {
        failureCallback.zza();
    }

    @Override
    public void zzb(@Nullable Object result) {
        successCallback.zza(result);
    }
}
