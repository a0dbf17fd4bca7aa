/*
 * Keeps one MaxRewardedAd for a single ad unit, starts loading it on construction, and plays it
 * when a caller asks. If no ad is ready, showAd marks a pending show and starts a load; onAdLoaded
 * then replays the show with the last placement. Load and display failures schedule a reload with
 * exponential backoff, and hiding an ad starts loading the next one. Every stage is sent to
 * PageEventTracker and, when set, to listener. loadStartTime and showStartTime are shared by the
 * mark and report helpers, which turn them into reported durations.
 */
package ad.max

import android.app.Activity
import app.ad.MaxAdLogger
import app.ad.callback.AdEventListener
import app.kit.ClickThrottle
import app.statistic.PageEventTracker
import app.timer.TimerScheduler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdMaxClick
import com.torbedor.read.kt.statistic.model.AdMaxHide
import com.torbedor.read.kt.statistic.model.AdMaxInitAd
import com.torbedor.read.kt.statistic.model.AdMaxLoad
import com.torbedor.read.kt.statistic.model.AdMaxLoadFailure
import com.torbedor.read.kt.statistic.model.AdMaxLoadTime
import com.torbedor.read.kt.statistic.model.AdMaxLoaded
import com.torbedor.read.kt.statistic.model.AdMaxRevenue
import com.torbedor.read.kt.statistic.model.AdMaxRewardUser
import com.torbedor.read.kt.statistic.model.AdMaxShowFailure
import com.torbedor.read.kt.statistic.model.AdMaxShowTime
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlin.math.pow

class RewardedAdManager(activity: Activity): MaxRewardedAdListener, MaxAdRevenueListener  {
    private val logTag = "adType:\u5e95\u901a,\u63d2\u9875,\u8ba2\u5355"
    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Counts failures since the last successful load; retryLoad uses it as the backoff exponent
     * and onAdLoaded resets it to 0.
     */
    private var retryCount = 0
    /**
     * Holds the function returned by the latest scheduleOnce call, overwritten on each retry;
     * onAdLoaded invokes it.
     */
    private var retryTask: (() -> Unit)? = null

    /**
     * 0 means no load is being timed; markLoadStart only sets it while it is 0, so repeated loadAd
     * calls keep the earliest start.
     */
    private var loadStartTime = 0L
    private var showStartTime = 0L
    /**
     * Last placement passed to showAd; reused when a pending show is replayed and in the load_fail
     * status.
     */
    private var placement: String? = ""
    /**
     * Set when showAd finds no ready ad; onAdLoaded clears it with compareAndSet, so each pending
     * request is replayed at most once.
     */
    var showPending = AtomicBoolean(false)

    var listener: AdEventListener? = null

    private fun resetLoadStartTime() {
        loadStartTime = 0L
    }

    private fun resetShowStartTime() {
        showStartTime = 0L
    }

    val adUnitId: String
        get() {
            return APP.getString(R.string.applovin_max_reward_ad_key)
        }

    val isAdReady:Boolean
        get() {
            return rewardedAd?.isReady()?:false
        }

    /**
     * Listeners are attached before the first loadAd so its callbacks reach this object.
     */
    init {
        PageEventTracker.handleEvent(AdMaxInitAd(adUnitId, "rewarded"))
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
        rewardedAd?.setListener(this)
        rewardedAd?.setRevenueListener(this)
        loadAd() // 主动load一次
    }

    fun showAd(placement: String? = null) {
        MaxAdLogger.logError(logTag, "MaxReward showAd placement = $placement")
        this.placement = placement
        // Example: showAd("chapter") with no ready ad sets showPending and loads, unless
        // ClickThrottle reports a loading attempt within 3000 ms; a later onAdLoaded then calls
        // showAd("chapter") again.
        if (rewardedAd == null || rewardedAd?.isReady() == false) {
            showPending.set(true)
            if (!ClickThrottle.isClickTooSoon(ClickThrottle.TAG_LOADING_AD, 3000)) {
                loadAd()
            }
        } else {
            // Marked before showing so reportShowTime in onAdDisplayed or onAdDisplayFailed
            // measures from here.
            markShowStart()
            listener?.onStatusChange(adUnitId, placement, "show", null)
            rewardedAd?.showAd(placement)
        }
    }

    fun loadAd() {
        MaxAdLogger.logError(logTag, "MaxReward loadAd")
        // In the dev flavour either flag skips the real load and fakes onAdLoadFailed after 3 s
        // with a null error; that path calls retryLoad, so the fake failures repeat with backoff
        // while the flag stays on.
        if(Util.isDevFlavour()){
            //测试广告源策略的错误回调
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000) {
                    onAdLoadFailed(adUnitId, null)
                }
                return
            }
            //测试广告奖励策略的错误回调
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000) {
                    onAdLoadFailed(adUnitId, null)
                }
                return
            }
        }
        // An already ready ad is not reloaded, and no load event or timing is recorded.
        if (!isAdReady) {
            markLoadStart()
            PageEventTracker.handleEvent(AdMaxLoad(adUnitId, "rewarded"))
            rewardedAd?.loadAd()
        }
    }

    override fun onAdLoaded(ad: MaxAd?) {
        MaxAdLogger.logError(logTag, "MaxReward onAdLoaded ad = $ad")

        listener?.onStatusChange(adUnitId, ad?.placement, "loaded", ad)

        // retryCount is reset here, so the next failure waits 2 s again.
        retryTask?.invoke()
        retryCount = 0

        // With a null ad nothing is tracked and a pending show stays pending.
        if (ad != null) {
            PageEventTracker.handleEvent(AdMaxLoaded(adUnitId, "rewarded",null, ad))
            // 记录加载耗时
            reportLoadTime(true, ad)

            val pendingShownAd = showPending.compareAndSet(true, false)
            if (pendingShownAd) {
                showAd(placement)
            }
        }
    }

    override fun onAdLoadFailed(unit: String?, error: MaxError?) {
        MaxAdLogger.logError(logTag, "MaxReward onAdLoadFailed unit = $unit, error = $error")
        PageEventTracker.handleEvent(AdMaxLoadFailure(adUnitId, "rewarded", null, error))
        //记录加载失败耗时
        reportLoadTime(false, null)
        listener?.onStatusChange(adUnitId, placement, "load_fail", null)
        // 失败则重试
        retryLoad()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        PageEventTracker.handleEvent(AdMaxShowed(adUnitId, "rewarded", ad?.placement, ad))
        MaxAdLogger.logError(logTag, "MaxReward onAdDisplayed ad = $ad")
        // 记录显示耗时
        reportShowTime(true, ad)
        listener?.onStatusChange(adUnitId, ad?.placement, "displayed", ad)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        PageEventTracker.handleEvent(AdMaxShowFailure(adUnitId, "rewarded", ad?.placement, error))
        //记录显示耗时
        reportShowTime(false, null)
        MaxAdLogger.logError(logTag, "MaxReward onAdDisplayFailed ad = $ad")
        listener?.onStatusChange(adUnitId, ad?.placement, "display_fail", ad)
        // A failed display also schedules a reload through the same backoff as load failures.
        retryLoad()
    }

    override fun onAdHidden(ad: MaxAd?) {
        PageEventTracker.handleEvent(AdMaxHide(adUnitId, "rewarded", ad?.placement, ad))
        MaxAdLogger.logError(logTag, "MaxReward onAdHidden ad = $ad")
        listener?.onStatusChange(adUnitId, ad?.placement, "hide", ad)
        // loadAd skips the request if an ad is still ready.
        loadAd()
    }

    override fun onAdClicked(ad: MaxAd?) {
        PageEventTracker.handleEvent(AdMaxClick(adUnitId, "rewarded", ad?.placement, ad))
        MaxAdLogger.logError(logTag, "MaxReward onAdClicked ad = $ad")
        listener?.onStatusChange(adUnitId, ad?.placement, "clicked", ad)
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
        MaxAdLogger.logError(logTag, "MaxReward onRewardedVideoStarted ad = $ad")
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        MaxAdLogger.logError(logTag, "MaxReward onRewardedVideoCompleted ad = $ad")
    }

    /**
     * Only the status is forwarded; the reward object is not passed to the listener.
     */
    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        PageEventTracker.handleEvent(AdMaxRewardUser(adUnitId, "rewarded", ad?.placement, ad))
        listener?.onStatusChange(adUnitId, ad?.placement, "rewarded", ad)
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        PageEventTracker.handleEvent(AdMaxRevenue(adUnitId, "rewarded", ad?.placement, ad))
    }

    private fun retryLoad() {
        MaxAdLogger.logError(logTag, "MaxReward showAd retryLoad")
        retryCount += 1
        // Delay in seconds is 2^min(6, retryCount): 2, 4, 8, 16, 32, then 64 from the sixth
        // failure on.
        val interval = 2.0.pow(min(6, retryCount)).toLong()
        val millis = TimeUnit.SECONDS.toMillis(interval)
        retryTask = TimerScheduler().scheduleOnce(millis) {
            // If an ad became ready while waiting, the scheduled reload does nothing.
            if (rewardedAd?.isReady() != true) {
                loadAd()
            }
        }
    }

    private fun markLoadStart() {
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    private fun markShowStart() {
        if (showStartTime == 0L) {
            showStartTime = System.currentTimeMillis()
        }
    }

    // 记录加载耗时
    private fun reportLoadTime(isSuccess: Boolean, ad: MaxAd? = null) {
        // Duration is now minus loadStartTime. The network label is
        // "networkName__networkPlacement", or " none" with a leading space when ad is null. The
        // reset afterwards lets the next markLoadStart begin a new interval.
        PageEventTracker.handleEvent(
            AdMaxLoadTime(
                adUnitId,
                "rewarded",null,
                System.currentTimeMillis() - loadStartTime,
                isSuccess,
                ad?.run { "${networkName}__$networkPlacement" }?:" none"
            )
        )
        resetLoadStartTime()
    }

    // 记录显示耗时
    private fun reportShowTime(isSuccess: Boolean, ad: MaxAd? = null) {
        // Same pattern as reportLoadTime, timed from showStartTime; the placement is taken from
        // the ad, so it is null on display failure.
        PageEventTracker.handleEvent(
            AdMaxShowTime(
                adUnitId,
                "rewarded",
                ad?.placement,
                System.currentTimeMillis() - showStartTime,
                isSuccess,
                ad?.run { "${networkName}__$networkPlacement" }?:" none"
            )
        )
        resetShowStartTime()
    }
}
