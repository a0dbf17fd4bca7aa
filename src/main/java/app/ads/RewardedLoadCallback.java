/*
 * Relays the result of a rewarded ad load to a zzdtt. On success it hands over the ad unit id, the
 * loaded ad and the placement. On failure it converts the LoadAdError with zzdtt.while__6 and
 * reports it through while__7 with the placement only.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.zzdtt;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final zzdtt manager;
    public final String adUnitId;
    public final String placement;

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        zzdtt.while__7(this.manager, zzdtt.while__6(loadAdError), this.placement);
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        this.manager.while__4(this.adUnitId, rewardedAd, this.placement);
    }

    public RewardedLoadCallback(zzdtt manager, String adUnitId, String placement) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }
}
