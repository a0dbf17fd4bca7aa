// Stand-in for the AppLovin MAX SDK (com.applovin). The AAR served on Maven Central (11.5.3) is not
// readable by this build's Kotlin compiler (an obfuscated supertype, MaxFullscreenAdImpl.a), and a real
// ad network cannot be reached here. Ads fail to load with "no fill", except rewarded ads, which
// fill with a plain placeholder and report their reward when it is closed.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
