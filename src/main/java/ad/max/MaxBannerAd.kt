/*
 * Wraps an AppLovin MAX banner view for the reader's bottom slot. The constructor builds and sizes
 * the view, turns auto refresh off and starts the first load at once. Each SDK callback sends a
 * tracking event and passes a status string to the optional eventListener. Load time is measured
 * from the first requestAd after a reset until the next success or failure. A failed load or
 * display schedules a one-shot retry whose delay doubles with each consecutive failure, and a
 * successful load resets that count.
 */
package ad.max

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ad.MaxAdLogger
import app.ad.callback.AdEventListener
import app.statistic.PageEventTracker
import app.timer.TimerScheduler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.safedk.android.internal.special.SpecialsBridge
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
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * 阅读器底部 MAX 横幅广告：负责加载、事件上报及失败后的指数退避重试。
 */
class MaxBannerAd(appContext: Context, placement: String) : MaxAdViewAdListener, MaxAdRevenueListener {
    val appContext :Context
    val placement : String
    /**
     * Zero means no load is being timed. markLoadStart only writes it while it is zero, so
     * repeated requestAd calls before a result keep the earliest start time.
     */
    private var loadStartTime = 0L
    /**
     * Read from the string resource on every access rather than stored.
     */
    val adUnitId: String
        get() {
            return  APP.getString(R.string.applovin_max_banner_ad_key)
        }
    /**
     * Set to true on a successful load and back to false only in destroy, so a later failure
     * leaves it true.
     */
    var loaded = false
    val adView: MaxAdView
    var currentAd : MaxAd? = null
    var eventListener: AdEventListener? = null
    /**
     * Holds the function returned by scheduleOnce for the latest retry. It is invoked after a
     * successful load and in destroy, and is never cleared.
     */
    private var retryTask: (() -> Unit)? = null
    /**
     * Counts consecutive failures since the last successful load and serves as the backoff
     * exponent.
     */
    private var retryCount = 0
    private val logTag = "adType:底通"


    init {
        this.appContext = appContext
        this.placement = placement
        PageEventTracker.handleEvent(
            AdMaxInitAd( adUnitId,  "banner")
        )
        adView = MaxAdView(adUnitId, appContext.applicationContext)
        adView.setPlacement(placement)
        adView.setListener(this)
        adView.setRevenueListener(this)
        // If resources are null the height falls back to 0.
        val heightPx: Int =
            appContext.resources?.getDimension(R.dimen.applovin_max_banner_h)?.toInt() ?: 0
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height: Int = heightPx
        val params = FrameLayout.LayoutParams(width, height)
        params.topMargin = Util.dipToPixel(appContext, 10)
        adView.setLayoutParams(params)
        // Auto refresh is turned off before the first load, so the view only reloads through
        // requestAd or after startAutoRefresh.
        stopAutoRefresh()
        requestAd()
    }


    fun requestAd() {
        PageEventTracker.handleEvent(
            AdMaxLoad( adUnitId,  "banner", "阅读器吸底")
        )
        MaxAdLogger.logError(logTag,  "MaxBanner 请求广告")
        markLoadStart()
        adView.loadAd()
    }

    private fun resetLoadStart() {
        loadStartTime = 0
    }

    private fun markLoadStart() {
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Sends the milliseconds since loadStartTime and the ad's network name and placement joined by
     * two underscores, or " none" when there is no ad. It then resets the start so the next
     * request is timed afresh.
     */
    private fun reportLoadTime(success: Boolean, ad: MaxAd? = null) {
        PageEventTracker.handleEvent(
            AdMaxLoadTime(
                adUnitId,
                "banner",
                adView.placement ?: "阅读器吸底",
                System.currentTimeMillis() - loadStartTime,
                 success,
                "${if (ad == null) " none" else ad.networkName +"__"+ ad.networkPlacement}"
            )
        )
        resetLoadStart()
    }

    /**
     * With the dev test flag on, the loaded ad is dropped and onAdLoadFailed runs 3 seconds later,
     * which takes the full failure path including a retry.
     */
    override fun onAdLoaded(p0: MaxAd?) {
        // 测试配置：强制模拟广告加载失败
        if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
            APP.postDelayed(3000) {
                onAdLoadFailed(adUnitId,null)
            }
            return
        }
        currentAd =   p0
        MaxAdLogger.logError(logTag,  "MaxBanner onAdLoaded $p0 ")
        PageEventTracker.handleEvent(
            AdMaxLoaded( adUnitId,  "banner", "阅读器吸底", p0)
        )
        reportLoadTime(true, p0)
        loaded = true
        retryCount = 0
        // Runs the handle kept from the last scheduled retry once a load has succeeded.
        retryTask?.invoke()
        eventListener?.onStatusChange(adUnitId, adView.placement, "loaded", p0)
        // Auto refresh is stopped again after every load, so this ad stays until the next explicit
        // request.
        stopAutoRefresh()
    }

    override fun onAdDisplayed(p0: MaxAd?) {
        MaxAdLogger.logError(logTag, "MaxBanner onAdDisplayed $p0 ")
        PageEventTracker.handleEvent(
            AdMaxShowed( adUnitId,  "banner", "阅读器吸底", p0)
        )
        eventListener?.onStatusChange(adUnitId, adView.placement, "displayed", p0)
    }

    override fun onAdHidden(p0: MaxAd?) {
        MaxAdLogger.logError(logTag, "MaxBanner onAdHidden $p0 ")
        PageEventTracker.handleEvent(
            AdMaxHide( adUnitId, "banner","阅读器吸底", p0)
        )
        eventListener?.onStatusChange(adUnitId, adView.placement, "hide", p0)
    }

    override fun onAdClicked(p0: MaxAd?) {
        PageEventTracker.handleEvent(
            AdMaxClick( adUnitId,  "banner", "阅读器吸底", p0)
        )
        MaxAdLogger.logError(logTag, "MaxBanner onAdClicked $p0 ")
        eventListener?.onStatusChange(adUnitId, adView.placement, "clicked", p0)
    }

    /**
     * Reports the failed timing and a failure event, sends a status with null placement, then
     * schedules another retry, so failures keep chaining retries.
     */
    override fun onAdLoadFailed(p0: String?, p1: MaxError?) {
        MaxAdLogger.logError(logTag, "MaxBanner onAdLoadFailed adUnitId = $p0, error = ${p1}, error.waterfall = ${p1?.waterfall}")
        reportLoadTime(false, null)
        PageEventTracker.handleEvent(
            AdMaxLoadFailure( adUnitId,  "banner", "阅读器吸底", p1)
        )
        eventListener?.onStatusChange(adUnitId, null, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdRevenuePaid(p0: MaxAd?) {
        PageEventTracker.handleEvent(
            AdMaxRevenue(adUnitId, "banner", adView.placement, p0)
        )
    }

    fun startAutoRefresh() {
        MaxAdLogger.logError(logTag, "MaxBanner 开始自动刷新")
        adView.startAutoRefresh()
    }

    fun stopAutoRefresh() {
        MaxAdLogger.logError(logTag, "MaxBanner 停止自动刷新")
        // This extra parameter is set before stopAutoRefresh on every call.
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView.stopAutoRefresh()
    }

    fun destroy() {
        loaded = false
        stopAutoRefresh()
        retryTask?.invoke()
        SpecialsBridge.maxAdViewDestroy(adView)
        currentAd = null

    }

    /**
     * Unlike a load failure, this reports no timing or failure event, but it sends the same
     * load_fail status and schedules a retry the same way.
     */
    override fun onAdDisplayFailed(p0: MaxAd?, p1: MaxError?) {
        MaxAdLogger.logError(logTag, "MaxBanner onAdDisplayFailed ad = $p0, error = $p1 ")
        eventListener?.onStatusChange(adUnitId, null, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdExpanded(p0: MaxAd?) {
        MaxAdLogger.logError(logTag, "MaxBanner onAdExpanded $p0 ")
    }

    override fun onAdCollapsed(p0: MaxAd?) {
        MaxAdLogger.logError(logTag, "MaxBanner onAdCollapsed $p0 ")
    }


    // 指数退避重试，间隔上限为 2^6 秒
    private fun scheduleRetry() {
        MaxAdLogger.logError(logTag, "MaxBanner 重试  ${retryCount}")
        retryCount += 1
        // The counter is raised before use. The first failure gives 2^1 = 2 s, the second 4 s, and
        // from the sixth failure on the delay stays at 2^6 = 64 s.
        val delay = TimeUnit.SECONDS.toMillis(2.0.pow(minOf(6, retryCount)).toLong())
        // Each retry uses a new TimerScheduler, and retryTask keeps only the newest handle.
        val timerScheduler = TimerScheduler()
        retryTask =   timerScheduler.scheduleOnce(delay) {
            requestAd()
        }
    }
}
