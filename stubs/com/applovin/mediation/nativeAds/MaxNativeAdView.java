// Stand-in for the AppLovin MAX SDK (com.applovin). The AAR served on Maven Central (11.5.3) is not
// readable by this build's Kotlin compiler (an obfuscated supertype, MaxFullscreenAdImpl.a), and a real
// ad network cannot be reached here. Ads fail to load with "no fill", except rewarded ads, which
// fill with a plain placeholder and report their reward when it is closed.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds the app's own ad layout (the binder's main view). */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder.mainView != null) {
            if (binder.mainView.getParent() instanceof ViewGroup) {
                ((ViewGroup) binder.mainView.getParent()).removeView(binder.mainView);
            }
            addView(binder.mainView);
        }
    }
}
