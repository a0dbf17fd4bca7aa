/*
 * Translates a mediation adapter's banner load result into calls on adListener. A string failure
 * is wrapped in an AdError with code 0 and domain "undefined", then takes the same path as an
 * AdError failure. Every RemoteException from adListener is logged with zzbzt.zzh and swallowed,
 * so none escapes these callbacks.
 */
package app.ads;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

/**
 * 中介横幅回调
 *
 * 统一处理中介广告横幅加载的成功/失败回调
 */
public final class MediationBannerCallback implements MediationAdLoadCallback {
    public final zzbpj adListener;

    public final zzboe mediationListener;

    public MediationBannerCallback(zzbqh adapter, zzbpj adListener, zzboe mediationListener) {
        this.adListener = adListener;
        this.mediationListener = mediationListener;
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            adListener.zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    @Nullable
    public final Object onSuccess(Object adObject) {
        MediationBannerAd adWrapper = (MediationBannerAd) adObject;

        // A null ad counts as a load failure: it is logged, reported to adListener with a fixed
        // message, and null is returned instead of a holder.
        if (adWrapper == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                adListener.while__5("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
            return null;
        } else {
            try {
                adListener.return__3(ObjectWrapper.while__5(adWrapper.getView()));
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
            // Returned even when notifying adListener failed, because that RemoteException was
            // only logged.
            return new AdViewHolder(mediationListener);
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        onFailure(new AdError(0, errorMessage, "undefined"));
    }
}
