package com.torbedor.iReader.read.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.read.R;
import com.torbedor.read.databinding.LayoutReadBottomAdCloseWindowBinding;
import com.torbedor.read.kt.ad.view.format.ReadBottomPlaceHolderView;

import ad.max.MaxBannerAd;
import ad.max.MaxInterstitialManager;
import ads.splash.BaseRewardAd;
import ads.splash.ReaderRewardAd;
import ads.splash.RewardInterstitialAd;
import app.ad.manager.AdPool;
import app.ad2.AdConfigRepository;

/**
 * The reader's ad slots as the ad strategy sets them: the bottom banner (阅读器吸底), whose top-right entry
 * offers the rewarded video that frees reading of ads (ReaderRewardAd, 免广-底通右上角), and an interstitial
 * every few pages (阅读器插页), which, when none is ready, offers that video in its place
 * (RewardInterstitialAd, 免广-插页兜底底部). A watched reward (msg_reward_result 2) hides the banner; each new
 * strategy (msg_ad_config_update) shows or hides it again.
 */
public class ReaderAdSlots {
    public final Activity_BookBrowser_TXT reader;
    public final FrameLayout bottomSlot;
    public final TextView freeAdEntry;
    public ReaderRewardAd bottomReward;
    public RewardInterstitialAd pageReward;
    public Dialog offer;
    public int pagesTurned;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("msg_reward_result".equals(intent.getAction())) {
                if (intent.getIntExtra("msg_reward_result", 0) == 2) {
                    bottomSlot.setVisibility(View.GONE);
                }
            } else {
                refresh();
            }
        }
    };

    public ReaderAdSlots(Activity_BookBrowser_TXT reader) {
        this.reader = reader;
        bottomSlot = new FrameLayout(reader);
        bottomSlot.addView(new ReadBottomPlaceHolderView(reader), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        freeAdEntry = new TextView(reader);
        freeAdEntry.setText(R.string.read_free_ad_entry);
        freeAdEntry.setOnClickListener(v -> showOffer(bottomReward()));
        bottomSlot.addView(freeAdEntry, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Activity_BookBrowser_TXT.getRootLayout(reader).addView(bottomSlot, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) reader.getResources().getDimension(R.dimen.applovin_max_banner_h),
                Gravity.BOTTOM));
        IntentFilter filter = new IntentFilter("msg_reward_result");
        filter.addAction("msg_ad_config_update");
        LocalBroadcastManager.getInstance(reader).registerReceiver(receiver, filter);
        refresh();
    }

    /** The banner shows past the chapters without ads while the strategy allows it; its entry while rewards are left. */
    public void refresh() {
        boolean show = AdConfigRepository.Companion.canShowBottomAd()
                && reader.getCurrentChapterIndex() >= AdConfigRepository.Companion.getBottomAdNoAdChapterCount();
        bottomSlot.setVisibility(show ? View.VISIBLE : View.GONE);
        // The page keeps clear of the banner's strip while the strategy has banners (none in its first chapters).
        ((ViewGroup.MarginLayoutParams) reader.mBinding.bookView.getLayoutParams()).bottomMargin =
                AdConfigRepository.Companion.canShowBottomAd() ? bottomSlot.getLayoutParams().height : 0;
        reader.mBinding.bookView.requestLayout();
        freeAdEntry.setVisibility(AdConfigRepository.Companion.canShowBottomCloseButton() ? View.VISIBLE : View.GONE);
        MaxBannerAd banner = show ? AdPool.INSTANCE.getOrCreateBannerAd("阅读器吸底") : null;
        if (banner != null && banner.getAdView().getParent() == null) {
            bottomSlot.addView(banner.getAdView(), 1);
        }
    }

    /** A page turned: every few pages past the chapters without ads the interstitial shows, or the offer in its place. */
    public void onPageTurned() {
        int every = AdConfigRepository.Companion.getPagePageInterval();
        if (!AdConfigRepository.Companion.canShowPageAd() || every <= 0
                || reader.getCurrentChapterIndex() < AdConfigRepository.Companion.getPageAdNoAdChapterCount()
                || ++pagesTurned % every != 0) {
            return;
        }
        MaxInterstitialManager interstitial = AdPool.INSTANCE.getInterstitialAd();
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show("阅读器插页");
        } else {
            showOffer(pageReward());
        }
    }

    public ReaderRewardAd bottomReward() {
        if (bottomReward == null) {
            bottomReward = new ReaderRewardAd();
        }
        return bottomReward;
    }

    public RewardInterstitialAd pageReward() {
        if (pageReward == null) {
            pageReward = new RewardInterstitialAd();
        }
        return pageReward;
    }

    /** The offer of a rewarded video, when one can play: how long reading goes without ads and how many such videos are left. */
    public void showOffer(BaseRewardAd ad) {
        if (!ad.isAdReady() || ad.getAdLoader() == null) {
            return;
        }
        boolean bottom = ad instanceof ReaderRewardAd;
        LayoutReadBottomAdCloseWindowBinding binding = LayoutReadBottomAdCloseWindowBinding.inflate(reader.getLayoutInflater());
        binding.tvWatchReward.setText(reader.getString(R.string.read_free_ad_offer,
                bottom ? AdConfigRepository.Companion.getBottomRightNoAdContent() : AdConfigRepository.Companion.getPageBottomNoAdContent(),
                bottom ? AdConfigRepository.Companion.getBottomNoAdLeftCount() : AdConfigRepository.Companion.getPageBottomNoAdLeftCount()));
        binding.btnWatchReward.setText(R.string.read_free_ad_watch);
        offer = new Dialog(reader);
        offer.setContentView(binding.getRoot());
        binding.btnWatchReward.setOnClickListener(v -> {
            offer.dismiss();
            if (bottom) {
                ((ReaderRewardAd) ad).playRewardVideo();
            } else {
                ((RewardInterstitialAd) ad).showRewardVideo();
            }
        });
        offer.show();
    }

    public void release() {
        LocalBroadcastManager.getInstance(reader).unregisterReceiver(receiver);
        if (offer != null) {
            offer.dismiss();
        }
        if (bottomReward != null) {
            bottomReward.release();
        }
        if (pageReward != null) {
            pageReward.release();
        }
    }
}
