// Stand-in for the AppLovin MAX SDK (com.applovin). The AAR served on Maven Central (11.5.3) is not
// readable by this build's Kotlin compiler (an obfuscated supertype, MaxFullscreenAdImpl.a), and a real
// ad network cannot be reached here. Ads fail to load with "no fill", except rewarded ads, which
// fill with a plain placeholder and report their reward when it is closed.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }

    public void onNativeAdExpired(MaxAd ad) {
    }
}
