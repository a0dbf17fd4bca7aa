/*
 * Adapts mediation load results to the callback. On success it hands the native mapper to the
 * adapter and notifies the callback. On failure it logs the error details and forwards them to the
 * callback in three calls. In both paths a RemoteException is logged and not rethrown.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbop;
import com.google.android.gms.internal.ads.zzboy;
import com.google.android.gms.internal.ads.zzbzt;

public final class MediationLoadCallbackAdapter implements MediationAdLoadCallback {

    public final zzboy adapter;
    public final zzboe callback;

    public MediationLoadCallbackAdapter(zzboy adapter, zzboe callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public Object onSuccess(Object o) {
        // Throws ClassCastException if the success value is not a UnifiedNativeAdMapper.
        UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) o;
        try {
            zzboy.while__24(adapter, mapper);
            this.callback.zzo();
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
        // This wrapper around the same callback is returned even when the remote calls above
        // failed.
        return new zzbop(this.callback);
    }

    @Override
    public void onFailure(String str) {
        // A failure given only as a string becomes an AdError with code 0 and domain "undefined".
        onFailure(new AdError(0, str, "undefined"));
    }

    @Override
    public void onFailure(AdError message) {
        try {
            // For code 3, message "No fill" and domain "x", the log text ends with "ErrorCode = 3.
            // ErrorMessage = No fill. ErrorDomain = x" after the adapter class name.
            zzbzt.zze(zzboy.while__18(adapter).getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + message.getCode() + ". ErrorMessage = " + message.getMessage() + ". ErrorDomain = " + message.getDomain());
            // The three callback calls run in this order. If one throws RemoteException, the calls
            // after it are skipped.
            this.callback.import__4(message.zza());
            this.callback.while__6(message.getCode(), message.getMessage());
            this.callback.while__5(message.getCode());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
