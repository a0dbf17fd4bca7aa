// Stand-in for SafeDK's bridge (com.safedk.android.internal.special.SpecialsBridge), which wraps
// calls into ad SDKs. Not on Maven Central: each call is passed through.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public class SpecialsBridge {
    public static void maxAdViewDestroy(MaxAdView adView) {
        adView.destroy();
    }
}
