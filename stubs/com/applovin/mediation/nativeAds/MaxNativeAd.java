// Stand-in for the AppLovin MAX SDK (com.applovin). The AAR served on Maven Central (11.5.3) is not
// readable by this build's Kotlin compiler (an obfuscated supertype, MaxFullscreenAdImpl.a), and a real
// ad network cannot be reached here. Ads fail to load with "no fill", except rewarded ads, which
// fill with a plain placeholder and report their reward when it is closed.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAd {
    private String title;
    private View optionsView;
    private float mediaContentAspectRatio;

    public String getTitle() {
        return title;
    }

    public View getOptionsView() {
        return optionsView;
    }

    public float getMediaContentAspectRatio() {
        return mediaContentAspectRatio;
    }
}
