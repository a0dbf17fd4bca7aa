/*
 * Wraps an AppLovin MAX native ad loader that holds at most one loaded ad and one shown ad. It
 * requests an ad on construction and retries failed loads with exponential backoff. The loader's
 * load, failure, expiry, click and revenue callbacks become PageEventTracker events and status
 * strings for the optional AdEventListener. A loaded ad becomes shownAd only through
 * renderLoadedAd. That happens on load if nativeAdView is already set, or later when a caller
 * passes a view. Ads are released through loader.destroy, so callers are expected to finish with
 * destroyAllAds.
 */
package ad.max

import android.content.Context
import android.view.View
import app.ad.MaxAdLogger
import app.ad.callback.AdEventListener
import app.statistic.PageEventTracker
import app.timer.TimerScheduler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdMaxClick
import com.torbedor.read.kt.statistic.model.AdMaxInitAd
import com.torbedor.read.kt.statistic.model.AdMaxLoad
import com.torbedor.read.kt.statistic.model.AdMaxLoadFailure
import com.torbedor.read.kt.statistic.model.AdMaxLoadTime
import com.torbedor.read.kt.statistic.model.AdMaxLoaded
import com.torbedor.read.kt.statistic.model.AdMaxRevenue
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * The placement chooses the ad unit, and nativeAdView, if given, gets each new ad rendered into it
 * as soon as it loads.
 */
class MaxNativeManualAd(val appContext: Context, var nativeAdView: MaxNativeAdView? = null, val placement: String?) :
    MaxNativeAdListener(), MaxAdRevenueListener {

    companion object {
        /**
         * Feeds a failure with a null error into the normal failure path, so it is reported and a
         * backoff retry is scheduled as for a real failure.
         */
        fun forceLoadFailure(ad: MaxNativeManualAd) {
            ad.onNativeAdLoadFailed(ad.adUnitId, null)
        }

        fun forceNativeLoadFailure(ad: MaxNativeManualAd) {
            ad.onNativeAdLoadFailed(ad.adUnitId, null)
        }
    }

    private val logTag = "adType:底通,插页,书架，开屏"
    /**
     * Recomputed from string resources on every access; only the placement value compared below
     * selects the app-open unit, and a null placement takes the default unit.
     */
    val adUnitId: String
        get() {
            return if (placement == "开屏") {
                APP.getString(R.string.applovin_max_app_open_native_manual_ad_key)
            } else {
                APP.getString(R.string.applovin_max_native_manual_ad_key)
            }
        }
    private val loader: MaxNativeAdLoader
    var listener: AdEventListener? = null
    var shownAd: MaxAd? = null
    private var loadedAd: MaxAd? = null

    // 重试任务
    private var retryTask: (() -> Unit)? = null

    // 重试次数计数
    private var retryCount = 0

    private var loadStartTime = 0L
    /**
     * The loader's listeners are registered before the first request so that its callbacks reach
     * this object.
     */
    init {
        PageEventTracker.handleEvent(AdMaxInitAd(adUnitId, "native_manual"))
        loader = MaxNativeAdLoader(adUnitId, appContext.applicationContext)
        loader.setPlacement(placement)
        loader.setNativeAdListener(this)
        loader.setRevenueListener(this)

        // 直接请求广告
        loadAd()
    }

    /**
     * Only sets the start when it is unset, so a second loadAd before a result keeps the earlier
     * start time.
     */
    private fun markLoadStart() {
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    private fun resetLoadStart() {
        loadStartTime = 0L
    }

    /**
     * Clearing the field after destroy keeps a later call from destroying the same ad twice.
     */
    private fun destroyLoadedAd() {
        loadedAd?.let {
            loader.destroy(it)
            loadedAd = null
            MaxAdLogger.logError(logTag, "MaxNativeManual destroyLoadedAd")
        }
    }

    private fun destroyShowedAd() {
        shownAd?.let {
            loader.destroy(it)
            shownAd = null
            MaxAdLogger.logError(logTag, "MaxNativeManual destroyShowedAd")
        }
    }

    // 安排下一次重试（指数退避）
    private fun scheduleRetry() {
        // The delay is 2^retryCount seconds, capped at the sixth power: retries 1, 2 and 3 wait 2,
        // 4 and 8 seconds, and retry 6 onward waits 64 seconds; a successful load resets the
        // count.
        retryCount++
        val powCount = min(6, retryCount)
        val delay = TimeUnit.SECONDS.toMillis(2.0.pow(powCount).toLong())
        retryTask = TimerScheduler().scheduleOnce(delay) {
            loadAd()
        }
    }

    fun isPortraitMedia(): Boolean {
        MaxAdLogger.logError(
            logTag,
            "native media ratio = ${loadedAd?.nativeAd?.getMediaContentAspectRatio()}"
        )
        // With no loaded ad or no ratio the value falls back to 0.0, which is below 1.0, so it is
        // reported as portrait.
        return (loadedAd?.nativeAd?.getMediaContentAspectRatio() ?: 0.0f) < 1.0f
    }

    fun hasShownAd(): Boolean {
        return shownAd != null
    }

    fun hasLoadedAd(): Boolean {
        return loadedAd != null
    }

    fun loadAd() {
        // In dev builds either test flag skips the real request and posts a forced failure after
        // 3000 ms, so each backoff retry fails again the same way.
        if (Util.isDevFlavour()) {
            if (SPHelper.getInstance()
                    .getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)
            ) {
                APP.postDelayed(3000L) {
                    forceLoadFailure(this@MaxNativeManualAd)
                }
                return
            }
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000L) {
                    forceNativeLoadFailure(this@MaxNativeManualAd)
                }
                return
            }
        }
        PageEventTracker.handleEvent(AdMaxLoad(adUnitId, "native_manual", loader.placement))
        // Timing starts before the request so that the cost reported in reportLoadTime includes
        // the whole load.
        markLoadStart()
        loader.loadAd()
        MaxAdLogger.logError(logTag, "MaxNativeManual 请求广告 ${loader.placement}")
    }

    // MaxAdRevenueListener ****************************************************
    // 收益
    override fun onAdRevenuePaid(ad: MaxAd?) {
        // The ad may be null, in which case the placement logged and tracked is null too.
        PageEventTracker.handleEvent(AdMaxRevenue(adUnitId, "native_manual", ad?.placement, ad))
        MaxAdLogger.logError(
            logTag,
            "MaxNativeManual onAdRevenuePaid " + ad?.placement + " "
        )
    }

    // MaxNativeAdListener ****************************************************
    // 功能：原生广告 点击后的回调
    override fun onNativeAdClicked(nativeAd: MaxAd) {
        PageEventTracker.handleEvent(AdMaxClick(adUnitId, "native_manual", nativeAd.placement, nativeAd))
        listener?.onStatusChange(adUnitId, loader.placement, "clicked", nativeAd)
        MaxAdLogger.logError(
            logTag,
            "MaxNativeManual onNativeAdClicked " + nativeAd.placement
        )
    }

    // 功能：原生广告 过期广告的回调
    override fun onNativeAdExpired(ad: MaxAd?) {
        MaxAdLogger.logError(
            logTag,
            "MaxNativeManual onNativeAdExpired " + ad?.placement
        )
        // 重新请求广告
        destroyLoadedAd()
        // Only the unrendered ad is dropped and re-requested; an ad already shown stays in place.
        loadAd()
    }

    // 功能：原生广告 加载失败的回调
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError?) {
        MaxAdLogger.logError(
            logTag,
            "MaxNativeManual onNativeAdLoadFailed adUnitId = " + adUnitId + ", error = " + error + ", " + error?.mediatedNetworkErrorMessage
        )
        // this.adUnitId is used because the callback parameter of the same name shadows the
        // property.
        PageEventTracker.handleEvent(AdMaxLoadFailure(this.adUnitId, "native_manual", loader.placement, error))
        reportLoadTime(false, null)
        listener?.onStatusChange(this.adUnitId, loader.placement, "load_fail", null)
        // Every failure, forced or real, schedules another attempt, so loading continues until one
        // succeeds.
        scheduleRetry()
    }

    // 功能：原生广告 加载的回调
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
        MaxAdLogger.logError(
            logTag,
            "MaxNativeManual onNativeAdLoaded placement = " + nativeAd.placement + ", title = " + nativeAd.nativeAd?.getTitle() + ", optionView = " + nativeAd.nativeAd?.optionsView + " ratio=${nativeAd.nativeAd?.getMediaContentAspectRatio()}, ad = " + nativeAd + " "
        )
        PageEventTracker.handleEvent(AdMaxLoaded(adUnitId, "native_manual", nativeAd.placement, nativeAd))
        reportLoadTime(true, nativeAd)
        // Resetting here makes the next failure start again at the 2-second delay.
        retryCount = 0
        // Any previous loaded ad that was never rendered is released before it is replaced.
        destroyLoadedAd()

        loadedAd = nativeAd
        listener?.onStatusChange(this.adUnitId, loader.placement, "loaded", nativeAd)
        this.nativeAdView?.let {
            renderLoadedAd(it)
        }
    }

    fun destroyAllAds() {
        // 销毁已加载和已显示的
        destroyLoadedAd()
        destroyShowedAd()
    }

    /**
     * A missing or non-positive ratio yields 1.0; for example, 1.5 is returned as is, while null
     * or 0.0 gives 1.0, and r is non-null whenever the first branch runs.
     */
    fun getMediaAspectRatio(): Float {
        val r = loadedAd?.nativeAd?.mediaContentAspectRatio
        return if ((r ?: 0.0f) > 0.0f) {
            r!!
        } else {
            1.0f
        }
    }

    /**
     * Moves the loaded ad into shownAd after destroying the previously shown one; with no loaded
     * ad, or when it is already the shown one, nothing happens. Afterwards hasLoadedAd is false
     * until the next load, and the nativeAdView property is not changed by this call.
     */
    fun renderLoadedAd(nativeAdView: MaxNativeAdView?) {
        loadedAd?.let {
            if (shownAd != it) {
                destroyShowedAd()
                if (loadedAd != null) {
                    loader.render(nativeAdView, loadedAd)
                    shownAd = loadedAd
                    loadedAd = null
                }
            }
        }
    }

    /**
     * The binder maps view ids inside parentView to the ad's title, body, advertiser, icon, media,
     * options and call-to-action fields; the result can be passed to renderLoadedAd.
     */
    fun createNativeAdView(parentView: View): MaxNativeAdView {
        val unitBinder =
            MaxNativeAdViewBinder.Builder(parentView)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button).build()
        return MaxNativeAdView(unitBinder, appContext)
    }
    /**
     * On success the network label joins networkName and networkPlacement with "__", and on
     * failure it is " none"; resetting the start afterwards makes the next attempt time itself
     * from its own request.
     */
    private fun reportLoadTime(success: Boolean, ad: MaxAd?) {
        val placementId = ad?.placement ?: loader.placement
        val cost = System.currentTimeMillis() - loadStartTime
        PageEventTracker.handleEvent(
            AdMaxLoadTime(
                adUnitId, "native_manual",
                placementId, cost, success, ad?.let { it.networkName + "__" + it.networkPlacement
                } ?: " none"
            )
        )
        resetLoadStart()
    }
}
