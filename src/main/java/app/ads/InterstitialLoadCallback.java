/*
 * Passes the outcome of one interstitial load back to a zzdtt loader, tagged with the ad unit id
 * and request id captured at construction.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzdtt;

/**
 * Forwards interstitial load results to the owning zzdtt instance.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final zzdtt loader;
    public final String adUnitId;
    public final String requestId;

    public InterstitialLoadCallback(zzdtt loader, String adUnitId, String requestId) {
        super();
        this.loader = loader;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The error is first converted by zzdtt.while__6. The failure report carries the request
        // id but not the ad unit id.
        zzdtt.while__7(
                this.loader, zzdtt.while__6(loadAdError), this.requestId);
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // On success the loader gets the ad unit id, the loaded ad and the request id.
        this.loader.while__4(this.adUnitId, interstitialAd, this.requestId);
    }
}
