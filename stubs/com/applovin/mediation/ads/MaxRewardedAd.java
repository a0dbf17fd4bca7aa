// Stand-in for the AppLovin MAX SDK (com.applovin). The AAR served on Maven Central (11.5.3) is not
// readable by this build's Kotlin compiler (an obfuscated supertype, MaxFullscreenAdImpl.a), and a real
// ad network cannot be reached here. Ads fail to load with "no fill", except rewarded ads, which
// fill with a plain placeholder and report their reward when it is closed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded ad: a load fills at once; showing it opens a plain full-screen placeholder, and closing
 * that placeholder reports the reward and then the ad hidden, as the SDK does after a watched video.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private final Activity activity;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null || ad.activity != activity) {
            ad = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(new StandIn.Ad(MaxAdFormat.REWARDED, adUnitId, null));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        if (!ready) return;
        ready = false;
        final MaxAd ad = new StandIn.Ad(MaxAdFormat.REWARDED, adUnitId, placement);
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (listener == null) return;
            listener.onRewardedVideoCompleted(ad);
            listener.onUserRewarded(ad, new MaxReward() {
                @Override public String getLabel() { return DEFAULT_LABEL; }
                @Override public int getAmount() { return DEFAULT_AMOUNT; }
            });
            listener.onAdHidden(ad);
        });
        dialog.show();
        if (listener != null) {
            listener.onAdDisplayed(ad);
            listener.onRewardedVideoStarted(ad);
        }
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
