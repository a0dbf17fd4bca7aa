/*
 * Bridges AdView load callbacks to an owning zzdtt object. A successful load passes the request
 * id, the ad view and the ad unit id to the owner's while__4. A failure first converts the
 * LoadAdError through zzdtt.while__6, then reports it with only the ad unit id.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzdtt;

public final class AdLoadListener extends AdListener {
    public final zzdtt owner;
    public final String requestId;
    public final AdView adView;
    public final String adUnitId;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        zzdtt.while__7(this.owner, zzdtt.while__6(loadAdError), this.adUnitId);
    }

    @Override
    public final void onAdLoaded() {
        this.owner.while__4(this.requestId, this.adView, this.adUnitId);
    }

    public AdLoadListener(zzdtt owner, String str, AdView adView, String str2) {
        this.owner = owner;
        this.requestId = str;
        this.adView = adView;
        this.adUnitId = str2;
    }
}
