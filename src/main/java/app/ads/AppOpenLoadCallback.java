/*
 * Routes the outcome of one app open ad load back to the owning zzdtt, tagged with the ids given
 * at construction.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzdtt;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final zzdtt owner;
    public final String adUnitId;
    public final String requestId;

    public AppOpenLoadCallback(zzdtt owner, String adUnitId, String requestId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        owner.while__4(adUnitId, ad, requestId);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The error is first converted by zzdtt.while__6 and reported with the request id only;
        // the ad unit id is not passed on failure.
        zzdtt.while__7(owner, zzdtt.while__6(error), requestId);
    }
}
