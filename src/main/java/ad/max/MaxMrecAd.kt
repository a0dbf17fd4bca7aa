/*
 * Wraps a single reusable AppLovin MAX MREC view. Construction configures the view and immediately
 * starts a load, and this class receives the view's load, display and revenue callbacks. Each
 * callback reports a statistics event, and click, display, hide and load results are also
 * forwarded as a status string to the optional listener. Failed loads or displays schedule a
 * reload with exponential backoff, and a successful load resets that backoff. Load time is
 * measured from the first attempt to the next load result.
 */
package ad.max

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.ad.MaxAdLogger
import app.ad.callback.AdEventListener
import app.statistic.PageEventTracker
import app.timer.TimerScheduler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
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
import kotlin.math.min
import kotlin.math.pow

/**
 * MREC 广告管理
 *
 * - 创建1个 adView 复用使用
 */
class MaxMrecAd(appContext: Context, placement: String? = null) : MaxAdViewAdListener, MaxAdRevenueListener {
    /**
     * Shared log tag for every message this class writes through MaxAdLogger.
     */
    private val tag = "adType:插页 开屏"

    /**
     * 广告使用的上下文
     */
    val context: Context
    /**
     * [placement] = "开屏" 开屏广告的插页
     */
    val placement: String?

    /**
     * 广告控件
     */
    private val adView: MaxAdView
    /**
     * 广告是否加载成功
     */
    var loaded = false
    /**
     * 广告事件回调
     */
    var listener: AdEventListener? = null

    /**
     * Consecutive failures since the last successful load; scheduleRetry uses it as the backoff
     * exponent.
     */
    private var retryCount = 0
    /**
     * Holds what the timer returned for the latest scheduled reload; it is invoked on success and
     * on destroy.
     */
    private var pendingRetry: (() -> Unit)? = null
    /**
     * 0 means no load is being timed; markLoadStart sets it and trackLoadTime clears it.
     */
    private var loadStartTime: Long = 0L
    /**
     * 加载成功的广告
     */
    var loadedAd: MaxAd? = null

    /**
     * placement must be assigned before anything calls getAdKey, because the unit key depends on
     * it; the listeners are attached before loadAd so the first load's callbacks reach this
     * object.
     */
    init {
        this.context = appContext
        this.placement = placement
        PageEventTracker.handleEvent(AdMaxInitAd(getAdKey(), "mrec"))
        adView = MaxAdView(getAdKey(), MaxAdFormat.MREC, context.applicationContext)
        adView.setPlacement(this.placement)
        adView.setListener(this)
        adView.setRevenueListener(this)

        /**
         * 设置 MREC 宽高
         */
        val w = context.resources?.getDimension(R.dimen.applovin_max_mrec_w)?.toInt() ?: 0
        // If resources is null, both width and height fall back to 0.
        val h = context.resources?.getDimension(R.dimen.applovin_max_mrec_h)?.toInt() ?: 0
        adView.layoutParams = FrameLayout.LayoutParams(w, h)

        /**
         * 默认停止自动刷新
         */
        stopAutoRefresh()

        loadAd()
    }

    private fun resetLoadStartTime() {
        loadStartTime = 0
    }

    private fun markLoadStart() {
        // An earlier start time is kept, so a chain of retries reports the time since its first
        // attempt.
        if (this.loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    fun getAdView(): View = adView

    /**
     * 执行广告加载
     */
    fun loadAd() {
        // In dev builds either test flag skips the real load and posts a failure after 3000 ms.
        // That failure schedules a retry, which fakes another failure, so the loop repeats with
        // growing delays.
        if (Util.isDevFlavour()) {
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                /**
                 * 测试代码
                 *
                 * 强制回调为加载失败，但是不加载广告
                 */
                APP.postDelayed(3000) {
                    onAdLoadFailed(getAdKey(), null)
                }
                return
            }

            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", false)) {
                /**
                 * 测试代码
                 *
                 * 强制回调为加载失败，但是不加载广告
                 */
                APP.postDelayed(3000) {
                    onAdLoadFailed(getAdKey(), null)
                }
                return
            }
        }

        MaxAdLogger.logError(tag, "MaxMrec 开始加载 ")

        markLoadStart()

        PageEventTracker.handleEvent(AdMaxLoad(getAdKey(), "mrec", placement))
        adView.loadAd()
    }

    /**
     * Clicks are reported with the view's current placement and forwarded as "clicked".
     */
    override fun onAdClicked(ad: MaxAd?) {
        MaxAdLogger.logError(tag, "MaxMrec 点击 ad = $ad")
        PageEventTracker.handleEvent(AdMaxClick(getAdKey(), "mrec", adView.placement, ad))
        listener?.onStatusChange(getAdKey(), adView.placement, "clicked", ad)
    }

    override fun onAdCollapsed(ad: MaxAd?) {
        MaxAdLogger.logError(tag, "MaxMrec onAdCollapsed ad = $ad")
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        MaxAdLogger.logError(tag, "MaxMrec onAdDisplayFailed ad = $ad, error = $error")

        // A display failure triggers the same backoff reload as a load failure, but it does not
        // clear loaded or notify the listener.
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        MaxAdLogger.logError(tag, "MaxMrec onAdDisplayed ad = $ad")
        PageEventTracker.handleEvent(AdMaxShowed(getAdKey(), "mrec", adView.placement, ad))
        listener?.onStatusChange(getAdKey(), adView.placement, "displayed", ad)
    }

    override fun onAdExpanded(ad: MaxAd?) {
        MaxAdLogger.logError(tag, "MaxMrec onAdExpanded ad = $ad")
    }

    override fun onAdHidden(ad: MaxAd?) {
        MaxAdLogger.logError(tag, "MaxMrec onAdHidden ad = $ad")
        // Hide events report a fixed position string instead of the view's placement.
        PageEventTracker.handleEvent(AdMaxHide(getAdKey(), "mrec", "阅读器插页", ad))
        listener?.onStatusChange(getAdKey(), adView.placement, "hide", ad)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        PageEventTracker.handleEvent(AdMaxLoadFailure(getAdKey(), "mrec", placement, error))

        // Ends the current timing with a failure result, so the next loadAd starts a fresh
        // measurement.
        trackLoadTime(false, null)

        MaxAdLogger.logError(tag, "MaxMrec 加载失败 unit = $adUnitId, error = $error")
        // Setting this to false means the next success counts as a transition and stops auto
        // refresh again.
        loaded = false

        listener?.onStatusChange(getAdKey(), adView.placement, "load_fail", null)

        scheduleRetry()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        // Kept until destroy clears it, even if a later load fails.
        loadedAd = ad
        MaxAdLogger.logError(tag, "MaxMrec 加载成功 placement:$placement ad = ${ad}")
        PageEventTracker.handleEvent(AdMaxLoaded(getAdKey(), "mrec", placement, ad))

        trackLoadTime(true, ad)

        // Auto refresh is stopped again only on the change from not loaded to loaded; successes
        // while already loaded leave the refresh state alone.
        if (!loaded) {
            stopAutoRefresh()
        }
        loaded = true

        // 取消重试
        pendingRetry?.invoke()
        // After this reset the next failure waits 2 s again.
        retryCount = 0

        listener?.onStatusChange(getAdKey(), adView.placement, "loaded", ad)
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        MaxAdLogger.logError(tag, "MaxMrec onAdRevenuePaid")
        // Falls back to the constructor placement when the view reports none.
        PageEventTracker.handleEvent(AdMaxRevenue(getAdKey(), "mrec", adView.placement ?: placement, ad))
    }

    fun getAdKey(): String {
        // Placement "开屏" selects the app-open MREC unit; any other value, including null, uses the
        // regular MREC unit.
        return if (placement == "开屏") {
            APP.getString(R.string.applovin_max_app_open_mrec_ad_key)
        } else {
            APP.getString(R.string.applovin_max_mrec_ad_key)
        }
    }

    /**
     * 开始自动刷新广告
     */
    fun startAutoRefresh() {
        MaxAdLogger.logError(tag, "MaxMrec 开始自动刷新 ")
        adView?.let {
            it.startAutoRefresh()
        }
    }

    /**
     * 停止自动刷新广告
     */
    fun stopAutoRefresh() {
        MaxAdLogger.logError(tag, "MaxMrec 停止自动刷新 ")
        // This extra parameter is set on every call, before refresh is stopped.
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView?.let {
            it.stopAutoRefresh()
        }
    }

    /**
     * 销毁广告
     */
    fun destroy() {
        MaxAdLogger.logError(tag, "MaxMrec 销毁  ")
        // adView is a val and is not recreated here.
        loaded = false
        // 取消重试
        pendingRetry?.invoke()
        pendingRetry = null
        adView?.let {
            SpecialsBridge.maxAdViewDestroy(it);
        }

        loadedAd = null
    }

    /**
     * 上报加载耗时
     */
    private fun trackLoadTime(isLoadSuccess: Boolean, ad: MaxAd? = null) {
        // Without a view placement the load time is filed under the reader interstitial position.
        val adPosition: String = adView.placement ?: "阅读器插页"
        val cost: Long = System.currentTimeMillis() - loadStartTime
        // Example: a network "X" with placement "p1" gives "X__p1"; a null ad gives " none" with a
        // leading space.
        val adId: String = if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement
        PageEventTracker.handleEvent(
            AdMaxLoadTime(
                        this.getAdKey(),
                        "mrec",
                        adPosition,
                cost, isLoadSuccess, adId
            )
        )
        // Clearing the start time lets the next markLoadStart begin a new measurement.
        resetLoadStartTime()
    }

    private fun scheduleRetry() {
        MaxAdLogger.logError(tag, "MaxMrec retryLoad")
        // retryCount is raised first, so the delays are 2, 4, 8, 16, 32 and then 64 s, and every
        // later failure stays at 64 s because the exponent is capped at 6.
        val delayMs = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, ++retryCount)).toLong())
        // Each call replaces the stored handle, so only the latest scheduled reload is reachable
        // from here.
        pendingRetry = TimerScheduler().scheduleOnce(delayMs) { loadAd() }
    }
}
