/*
 * Keeps one AppLovin MAX app-open ad loaded and shows it on request, reporting lifecycle stages to
 * PageEventTracker, MaxAdLogger and an optional AdEventListener. Construction starts a load at
 * once, and the SDK calls back into this same instance. Load and display failures schedule backoff
 * retries, and closing an ad starts a fresh load. Callers use showAdIfReady or requestAd. A
 * positive requestAd timeout makes the next successful load show the ad automatically, unless the
 * deadline passes first, in which case the listener gets "loaded_timeout".
 */
package ad.max

import app.ad.MaxAdLogger
import android.content.Context
import app.ad.callback.AdEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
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
import app.statistic.PageEventTracker
import app.timer.TimerScheduler

class AppOpenAdManager(val appContext: Context) : MaxAdListener, MaxAdRevenueListener {

    /**
     * Handle returned by scheduler.scheduleOnce for the pending retry; it is invoked when a load
     * succeeds or an ad is shown, and is not set back to null afterwards.
     */
    private var retryTask: (() -> Unit)? = null
    private var retryCount = 0
    /**
     * True from the SDK loadAd call until onAdLoaded or onAdLoadFailed; requestAd checks it so it
     * does not start a second load while one is in flight.
     */
    private var loading = false

    /**
     * A value of 0 means unset. The mark functions only write over 0 and the report functions
     * reset to 0, so each attempt is timed from its first start.
     */
    private var loadStartTime = 0L
    private var showStartTime = 0L

    /**
     * Placement passed to requestAd, used for the automatic show and to label a timeout; cleared
     * once the ad is hidden.
     */
    private var pendingPlacement: String? = null

    fun isReady(): Boolean {
        return appOpenAd.isReady
    }

    private val scheduler = TimerScheduler()

    private val logTag = "adType:开屏"

    var listener: AdEventListener? = null

    private val appOpenAd: MaxAppOpenAd

    init {
        PageEventTracker.handleEvent(AdMaxInitAd(getAdUnitId(), "app_open"))
        MaxAdLogger.logError(logTag, "初始化")
        appOpenAd = MaxAppOpenAd(getAdUnitId(), appContext.applicationContext)
        appOpenAd.setListener(this)
        appOpenAd.setRevenueListener(this)
        loadAd()
    }

    private fun loadAd() {
        // Dev builds can force a delayed load failure for testing
        if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
            // Returns before the loading flag and load stamp are set, so this path leaves both as
            // they were.
            APP.postDelayed(3000) {
                onAdLoadFailed(getAdUnitId(), null)
            }
            return
        }
        MaxAdLogger.logError(logTag, "加载中")
        PageEventTracker.handleEvent(AdMaxLoad(getAdUnitId(), "app_open", "开屏"))
        markLoadStart()
        loading = true
        appOpenAd.loadAd()
    }

    private fun scheduleRetry() {
        MaxAdLogger.logError(logTag, "重试中 $retryCount ")
        // retryCount rises before the delay is computed, so the first retry waits 2 s, then 4, 8,
        // 16 and 32 s, and every retry from the sixth waits 64 s; onAdLoaded sets the count back
        // to 0.
        retryCount++
        // Exponential backoff: 2^n seconds, exponent capped at 6
        val baseDelay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        val delayTask = baseDelay
        retryTask = scheduler.scheduleOnce(delayTask) {
            // Display failures also land here, so this check avoids reloading while an ad is
            // already ready.
            if (!appOpenAd.isReady) {
                loadAd()
            }
        }
    }

    /**
     * Non-null means a caller is still waiting to show; onAdLoaded treats its presence as the
     * signal to show at once.
     */
    private var timeoutTask: (() -> Unit)? = null

    /**
     * Invokes the scheduleOnce handle and then drops it, so hasTimeoutTask reports false
     * afterwards.
     */
    private fun cancelTimeoutTask() {
        timeoutTask?.invoke()
        timeoutTask = null
    }

    private fun resetLoadStart() {
        loadStartTime = 0L
    }

    private fun resetShowStart() {
        showStartTime = 0L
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

    private fun hasTimeoutTask(): Boolean {
        return timeoutTask != null
    }

    override fun onAdClicked(ad: MaxAd?) {
        MaxAdLogger.logError(logTag, "点击")
        PageEventTracker.handleEvent(
            AdMaxClick(
                getAdUnitId(), "app_open", ad?.placement, ad
            )
        )
        listener?.onStatusChange(getAdUnitId(), ad?.placement ?: "开屏", "clicked", ad)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        MaxAdLogger.logError(logTag, "显示失败 ${error?.message} ${error?.code} ${error?.mediatedNetworkErrorCode} ${error?.mediatedNetworkErrorMessage}")
        PageEventTracker.handleEvent(
            AdMaxShowFailure(
                getAdUnitId(), "app_open", ad?.placement, error
            )
        )
        reportShowTime(false)
        listener?.onStatusChange(getAdUnitId(), ad?.placement ?: "开屏", "display_fail", ad)
        // Reuses the load backoff; the scheduled retry reloads only if no ad is ready by then.
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        MaxAdLogger.logError(logTag, "显示成功 ${ad?.placement} ${ad?.networkName} ${ad?.networkPlacement} ${ad?.dspId}")
        PageEventTracker.handleEvent(
            AdMaxShowed(
                getAdUnitId(), "app_open", "开屏", ad
            )
        )
        reportShowTime(true, ad)
        listener?.onStatusChange(getAdUnitId(), ad?.placement ?: "开屏", "displayed", ad)
    }

    override fun onAdHidden(ad: MaxAd?) {
        MaxAdLogger.logError(logTag, "关掉了")
        PageEventTracker.handleEvent(
            AdMaxHide(
                getAdUnitId(), "app_open", ad?.placement, ad
            )
        )
        // Clearing the placement and reloading here keeps a fresh ad queued for the next open.
        pendingPlacement = null
        listener?.onStatusChange(getAdUnitId(), ad?.placement ?: "开屏", "hide", ad)
        loadAd()
    }

    /**
     * The dev test path also calls this with a null error, which the safe calls in the message
     * handle.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        MaxAdLogger.logError(logTag, "加载失败 ${error?.message} ${error?.code} ${error?.mediatedNetworkErrorCode} ${error?.mediatedNetworkErrorMessage}")
        loading = false
        PageEventTracker.handleEvent(
            AdMaxLoadFailure(
                getAdUnitId(), "app_open", "开屏", error
            )
        )
        reportLoadTime(false)
        listener?.onStatusChange(getAdUnitId(), "开屏", "load_fail", null)
        scheduleRetry()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        MaxAdLogger.logError(logTag, "加载成功 ${ad?.placement} ${ad?.networkName} ${ad?.networkPlacement} ${ad?.dspId}")
        loading = false
        listener?.onStatusChange(getAdUnitId(), ad?.placement ?: "开屏", "loaded", ad)
        PageEventTracker.handleEvent(
            AdMaxLoaded(
                getAdUnitId(), "app_open", "开屏", ad
            )
        )
        reportLoadTime(true, ad)
        // Invokes the retry handle and resets the backoff, so the next failure starts again at 2
        // s.
        retryTask?.invoke()
        retryCount = 0
        // Shows here only if requestAd left a deadline that has not fired. For example,
        // requestAd("x", 5) with a load finishing in 3 s shows the ad, while one finishing in 6 s
        // only caches it. The ad's own placement takes precedence over pendingPlacement.
        if (hasTimeoutTask()) {
            cancelTimeoutTask()
            markShowStart()
            appOpenAd.showAd(ad?.placement ?: pendingPlacement)
            listener?.onStatusChange(getAdUnitId(), ad?.placement ?: "开屏", "show", null)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        MaxAdLogger.logError(logTag, "收入 ")
        PageEventTracker.handleEvent(
            AdMaxRevenue(
                getAdUnitId(), "app_open", ad?.placement ?: "开屏", ad
            )
        )
    }

    /**
     * Read from string resources on each call; every event and status uses this id.
     */
    fun getAdUnitId(): String {
        return APP.getString(R.string.applovin_max_app_open_ad_key)
    }

    /**
     * Duration runs from showStartTime. The network label is networkName__networkPlacement, or a
     * fixed none label when no ad is passed, as on a display failure.
     */
    private fun reportShowTime(showState: Boolean, ad: MaxAd? = null) {
        PageEventTracker.handleEvent(
            AdMaxShowTime(
                getAdUnitId(), "app_open", "开屏", System.currentTimeMillis() - showStartTime, showState, if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement
            )
        )
        resetShowStart()
    }


    /**
     * When no ad is ready, this falls back to requestAd with no timeout, so the ad loads but is
     * not shown automatically.
     */
    fun showAdIfReady(placement: String? = null) {
        MaxAdLogger.logError(logTag, "显示 $placement 准备好了吗: ${appOpenAd.isReady}")
        if (appOpenAd.isReady) {
            cancelTimeoutTask()
            retryTask?.invoke()
            markShowStart()
            appOpenAd.showAd(placement)
            listener?.onStatusChange(getAdUnitId(), placement ?: "开屏", "show", null)
        } else {
            requestAd(placement)
        }
    }

    /**
     * Does nothing while an ad is ready or a load is running, so repeated calls neither restart
     * loading nor replace pendingPlacement. timeout is in seconds.
     */
    fun requestAd(placement: String? = null, timeout: Int = 0) {
        if (!appOpenAd.isReady && !loading) {
            scheduleTimeout(timeout)
            loadAd()
            pendingPlacement = placement
        }
    }

    private fun scheduleTimeout(timeout: Int) {
        MaxAdLogger.logError(logTag, "启动倒计时 $timeout ")
        // An existing deadline is kept, so the first caller's timeout wins.
        if (hasTimeoutTask()) {
            return
        }
        val adTimeOut = timeout
        if (adTimeOut <= 0) {
            timeoutTask = null
            return
        }
        // Seconds to milliseconds, e.g. 5 becomes 5000.
        val realAdTimeOut = adTimeOut * 1000L
        timeoutTask = scheduler.scheduleOnce(realAdTimeOut) {
            // Cleared first, so a load finishing after the deadline finds no waiter and only
            // caches the ad.
            timeoutTask = null
            if (!appOpenAd.isReady) {
                listener?.onStatusChange(getAdUnitId(), pendingPlacement ?: "开屏", "loaded_timeout", null)
            }
        }
    }

    /**
     * Same pattern as reportShowTime, timed from loadStartTime; resetting afterwards lets the next
     * retry's markLoadStart take a new stamp.
     */
    private fun reportLoadTime(loadState: Boolean, ad: MaxAd? = null) {
        PageEventTracker.handleEvent(
            AdMaxLoadTime(
                getAdUnitId(), "app_open", "开屏", System.currentTimeMillis() - loadStartTime, loadState, if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement
            )
        )
        resetLoadStart()
    }

}
