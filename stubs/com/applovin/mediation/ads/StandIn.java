// Stand-in for the AppLovin MAX SDK (com.applovin). The AAR served on Maven Central (11.5.3) is not
// readable by this build's Kotlin compiler (an obfuscated supertype, MaxFullscreenAdImpl.a), and a real
// ad network cannot be reached here. Ads fail to load with "no fill", except rewarded ads, which
// fill with a plain placeholder and report their reward when it is closed.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;

/** What the stand-in ad units share: the main-thread hand-off, a plain ad and the no-fill error. */
public final class StandIn {
    public static final String NETWORK = "stand-in";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void post(Runnable r) {
        MAIN.post(r);
    }

    public static final class Ad implements MaxAd {
        private final MaxAdFormat format;
        private final String adUnitId;
        private final String placement;

        public Ad(MaxAdFormat format, String adUnitId, String placement) {
            this.format = format;
            this.adUnitId = adUnitId;
            this.placement = placement;
        }

        @Override public MaxAdFormat getFormat() { return format; }
        @Override public String getAdUnitId() { return adUnitId; }
        @Override public String getNetworkName() { return NETWORK; }
        @Override public String getNetworkPlacement() { return adUnitId; }
        @Override public String getPlacement() { return placement; }
        @Override public double getRevenue() { return 0; }
        @Override public String getRevenuePrecision() { return "undefined"; }
        @Override public long getRequestLatencyMillis() { return 0; }
        @Override public MaxNativeAd getNativeAd() { return null; }
        @Override public String getDspId() { return null; }
    }

    public static final class NoFill implements MaxError {
        @Override public int getCode() { return 204; }
        @Override public String getMessage() { return "No Fill"; }
        @Override public int getMediatedNetworkErrorCode() { return -1; }
        @Override public String getMediatedNetworkErrorMessage() { return ""; }
        @Override public MaxAdWaterfallInfo getWaterfall() { return null; }
        @Override public long getRequestLatencyMillis() { return 0; }
    }

    private StandIn() {
    }
}
