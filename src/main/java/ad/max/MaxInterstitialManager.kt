/*
 * Keeps one interstitial ad unit loaded, shows it on request and reports each step to the page
 * event tracker and to an optional listener. The constructor registers this object as the ad's
 * callback and revenue listener, then starts the first load. show() displays a ready ad or falls
 * back to loadWithPlacement(). A failed load or display schedules a retry with growing delay, and
 * a closed ad triggers the next load. The callbacks share the loading flag, the stored placement,
 * the pending timeout and the two start times.
 */
package ad.max

import app.ad.MaxAdLogger
import android.app.Activity
import app.ad.callback.AdEventListener
import app.statistic.PageEventTracker
import app.timer.TimerScheduler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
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
import com.torbedor.read.kt.statistic.model.AdMaxShowFailure
import com.torbedor.read.kt.statistic.model.AdMaxShowTime
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxInterstitialManager(val activity: Activity) : MaxAdListener, MaxAdRevenueListener {
    private val interstitialAd: MaxInterstitialAd
    /**
     * Holds the value scheduleOnce returned for the latest retry; it is invoked when a load
     * succeeds or an ad is shown.
     */
    private var retryTask: (() -> Unit)? = null
    private var retryCount = 0
    /**
     * Non-null only while a load deadline is pending; onAdLoaded treats that as the signal to show
     * the ad at once.
     */
    private var timeoutTask: (() -> Unit)? = null
    private val adType = "adType:插页,开屏"
    /**
     * Set by load() and cleared in onAdLoaded or onAdLoadFailed, so loadWithPlacement does not
     * start a second request while one is out.
     */
    private var loading: Boolean = false
    /**
     * Used when a callback's MaxAd is null or has no placement; it is cleared after a load
     * failure, a display failure or a hide.
     */
    private var placement: String? = null
    /**
     * Zero means no timing is running; the mark functions only set a start time when the value is
     * zero.
     */
    private var loadStartTime = 0L
    private var showStartTime = 0L
    private val scheduler = TimerScheduler()
    var listener: AdEventListener? = null


    /**
     * The listeners are set before load() so the callbacks of the first request reach this object.
     */
    init {
        PageEventTracker.handleEvent(AdMaxInitAd(getAdUnitId(), "interstitial"))
        interstitialAd = MaxInterstitialAd(getAdUnitId(), activity)
        interstitialAd.setListener(this)
        interstitialAd.setRevenueListener(this)
        load()
    }

    private fun scheduleTimeout(maxSec: Int) {
        // A deadline that is already pending is kept, so a second call neither extends nor
        // replaces it.
        if (hasTimeout()) {
            return
        }

        if (maxSec <= 0) {
            timeoutTask = null
            return
        }

        // For maxSec 5 the task runs after 5000 ms; it clears timeoutTask so a later onAdLoaded
        // won't auto-show, and reports loaded_timeout only if no ad is ready.
        timeoutTask = scheduler.scheduleOnce(maxSec * 1000L) {
            timeoutTask = null

            if (!interstitialAd.isReady()) {
                listener?.onStatusChange(getAdUnitId(), placement, "loaded_timeout", null)
            }
        }
    }

    private fun scheduleRetry() {
        MaxAdLogger.logError(adType, "MaxInterstitial retryLoad")
        retryCount++

        // exponential backoff, capped at 2^6 seconds
        val delaySecond = min(6, retryCount)
        val retryDelay: Double = 2.0.pow(delaySecond)
        // For retryCount 3 the delay is 2^3 = 8 s, i.e. 8000 ms; from the sixth retry on it stays
        // at 64000 ms.
        val millisSeconds = TimeUnit.SECONDS.toMillis(retryDelay.toLong())

        retryTask = scheduler.scheduleOnce(millisSeconds) {
            // No new request if an ad became ready in the meantime.
            if (!interstitialAd.isReady()) {
                load()
            }
        }
    }

    private fun cancelTimeout() {
        timeoutTask?.invoke()
        timeoutTask = null
    }

    private fun load() {
        // dev builds can simulate a failed load through a test setting
        if (Util.isDevFlavour()) {
            // Here no real request is made and loading stays unchanged; onAdLoadFailed runs after
            // 3000 ms and schedules a retry like a real failure.
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                APP.runDelayed(3000L) {
                    onAdLoadFailed(getAdUnitId(), null)
                }
                return
            }
        }

        MaxAdLogger.logError(adType, "开始加载")
        // Each outcome resets loadStartTime, so every attempt, including retries, is timed from
        // its own start.
        markLoadStart()
        PageEventTracker.handleEvent(AdMaxLoad(getAdUnitId(), "interstitial"))
        loading = true
        interstitialAd.loadAd()
    }

    override fun onAdClicked(ad: MaxAd?) {
        PageEventTracker.handleEvent(AdMaxClick(getAdUnitId(), "interstitial", ad?.placement, ad))
        MaxAdLogger.logError(adType, "MaxInterstitial onAdClicked ad = $ad")
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        MaxAdLogger.logError(adType, "MaxInterstitial onAdDisplayFailed ad = $ad, error = $error")
        PageEventTracker.handleEvent(AdMaxShowFailure(getAdUnitId(), "interstitial", ad?.placement, error))
        trackShowTime(false)
        listener?.onStatusChange(getAdUnitId(), ad?.placement ?: placement, "display_fail", null)
        placement = null
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        PageEventTracker.handleEvent(AdMaxShowed(getAdUnitId(), "interstitial", ad?.placement, ad))
        MaxAdLogger.logError(adType, "MaxInterstitial onAdDisplayed ad = $ad")
        trackShowTime(true, ad)
        listener?.onStatusChange(getAdUnitId(), ad?.placement ?: placement, "displayed", null)
    }

    override fun onAdHidden(ad: MaxAd?) {
        PageEventTracker.handleEvent(AdMaxHide(getAdUnitId(), "interstitial", ad?.placement, ad))
        // The next ad is requested as soon as this one closes, so a later show() can find it
        // ready.
        load()
        MaxAdLogger.logError(adType, "MaxInterstitial onAdHidden ad = $ad")
        listener?.onStatusChange(getAdUnitId(), ad?.placement ?: placement, "hide", null)
        placement = null
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        MaxAdLogger.logError(adType, "MaxInterstitial onAdLoadFailed unit = $adUnitId, error = $error")
        loading = false
        PageEventTracker.handleEvent(AdMaxLoadFailure(getAdUnitId(), "interstitial", placement, error))
        trackLoadTime(false)
        listener?.onStatusChange(getAdUnitId(), placement, "load_fail", null)
        placement = null
        // A failed load ends any pending deadline, so the next successful load will not auto-show;
        // a retry is still scheduled below.
        cancelTimeout()
        scheduleRetry()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        MaxAdLogger.logError(adType, "MaxInterstitial onAdLoaded ad = $ad")
        loading = false
        PageEventTracker.handleEvent(AdMaxLoaded(getAdUnitId(), "interstitial", null, ad))
        trackLoadTime(true, ad)
        listener?.onStatusChange(getAdUnitId(), ad?.placement ?: placement, "loaded", ad)
        retryTask?.invoke()
        // The counter is reset so that the next failure starts again at a 2 s delay.
        retryCount = 0

        // Auto-show happens only when loadWithPlacement started this load with a positive
        // maxTimeout and that deadline has not fired yet.
        if (hasTimeout()) {
            cancelTimeout()
            markShowStart()

            val p = ad?.placement ?: placement
            interstitialAd.showAd(p)
            listener?.onStatusChange(getAdUnitId(), ad?.placement ?: placement, "show", null)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        PageEventTracker.handleEvent(AdMaxRevenue(getAdUnitId(), "interstitial", ad?.placement, ad))
    }

    fun isReady() = interstitialAd?.isReady ?: false
    fun getAdUnitId(): String = APP.getString(R.string.applovin_max_interstitial_ad_key)
    /**
     * Reports the time since markShowStart and the network as "name__networkPlacement", or " none"
     * when there is no ad, then clears the start time.
     */
    private fun trackShowTime(success: Boolean, ad: MaxAd? = null) {
        PageEventTracker.handleEvent(
            AdMaxShowTime(
                getAdUnitId(), "interstitial", ad?.placement, System.currentTimeMillis() - showStartTime, success, if (ad == null) " none" else "${ad.networkName}__${ad.networkPlacement}"
            )
        )

        resetShowTime()
    }

    private fun markShowStart() {
        // A second show before the display outcome keeps the first start time.
        if (showStartTime == 0L) showStartTime = System.currentTimeMillis()
    }

    private fun resetShowTime() {
        showStartTime = 0L
    }

    private fun trackLoadTime(success: Boolean, ad: MaxAd? = null) {
        PageEventTracker.handleEvent(
            AdMaxLoadTime(
                getAdUnitId(), "interstitial", null, System.currentTimeMillis() - loadStartTime, success, if (ad == null) " none" else "${ad.networkName}__${ad.networkPlacement}"
            )
        )

        resetLoadTime()
    }

    private fun markLoadStart() {
        if (loadStartTime == 0L) loadStartTime = System.currentTimeMillis()
    }

    private fun resetLoadTime() {
        loadStartTime = 0L
    }

    private fun hasTimeout(): Boolean {
        return timeoutTask != null
    }

    /**
     * When no ad is ready this only starts a load with maxTimeout 0, which leaves no deadline, so
     * the ad is not shown automatically when it arrives.
     */
    fun show(placement: String? = null) {
        if (interstitialAd.isReady()) {
            cancelTimeout()
            retryTask?.invoke()
            markShowStart()
            interstitialAd.showAd(placement)
            listener?.onStatusChange(getAdUnitId(), placement, "show", null)
        } else {
            loadWithPlacement(placement)
        }
    }

    fun loadWithPlacement(placement: String? = null, maxTimeout: Int = 0) {
        // Does nothing when an ad is already ready or a load is in progress, so the placement of
        // such a call is not stored.
        if (!interstitialAd.isReady() && !loading) {
            scheduleTimeout(maxTimeout)
            load()
            this.placement = placement

        }
    }
}
