/*
 * Manages the unlock ad for one chapter. Creating an instance subscribes it to the ad pool's
 * status events, keyed by the chapter id. showAd shows the first ready ad type that the configured
 * unlock order offers; when none is ready it starts a 2000 ms countdown, counts a retry and shows
 * a loading dialog. A "loaded" event that arrives while the countdown is pending shows the ad at
 * once and cancels the countdown. Every status change reaches notifier as a numeric code, and
 * release must be called to cancel the countdown and unsubscribe.
 */
package ads.splash

import app.ad.AdConfig
import app.ad.MaxAdLogger
import app.ad.callback.AdEventListener
import app.ad.callback.ResultListener
import app.ad.manager.AdPool
import app.ad2.AdConfigRepository
import app.statistic.PageEventTracker
import app.timer.TimerScheduler
import com.applovin.mediation.MaxAd
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdShowReadUnlockRewardedAd

/**
 * 章节解锁激励视频广告
 */
class ChapterUnlockRewardAd(val chapterId: Int) : AdEventListener {

    companion object {
        const val TAG = "广告位：章节解锁"
        const val TIMEOUT_MS = 2000L
    }

    /** 广告来源，用于埋点，由外部决定填充 */
    var source: String = "0"

    /**
     * Counts showAd calls that found no ready ad. It is compared with the configured unlock retry
     * limit when the countdown ends, and reset to 0 on "hide" or release.
     */
    private var retryCount = 0

    /** 加载结果通知回调 */
    var notifier: ResultListener? = null
    /** 超时倒计时的取消回调 */
    private var timeoutCallback: (() -> Unit)? = null


    /**
     * Subscribing in the constructor keeps each instance receiving pool events until release calls
     * unregisterAd.
     */
    init {
        register()
    }

    //region common ad method

    private val interstitialAd get() = AdPool.getInterstitialAd()
    private val rewardedAd get() = AdPool.getRewardAd()
    private fun getPlacementName(): String = "解锁章节激励视频"


    /**
     * 是否显示
     * @return true 显示广告, false 关闭广告
     */
    fun canShow(): Boolean {
        return true
    }

    /**
     * 注册广告状态监听
     */
    private fun register() {
        MaxAdLogger.logInfo(TAG, "注册 $chapterId ")
        // The chapter id string is the key here and in unregisterAd, so instances for different
        // chapters register separately on the same placement.
        AdPool.registerAdStatusListener(getPlacementName(), this,this.chapterId.toString())
    }

    /**
     * 取消广告状态监听
     */
    private fun unregisterAd() {
        MaxAdLogger.logInfo(TAG, "解注册 $chapterId ")
        AdPool.unregisterAdStatusListener(getPlacementName(), this,chapterId.toString())
    }

    private fun notifyAdStatus(status: Int) {
        MaxAdLogger.logInfo(TAG, "notify $status")
        notifier?.onResult(status, chapterId.toString())
    }

    private fun showAdOfType(adType: String) {
        when (adType) {
            "interstitial" -> interstitialAd?.show(getPlacementName())
            "rewarded" -> rewardedAd?.showAd(getPlacementName())
        }
    }

    /**
     * Walks the configured unlock order: each getNextUnlockAdType call returns the type after
     * lastType, and the first type whose pooled ad is ready is returned. For example, if
     * "rewarded" is not ready and "interstitial" is ready next, the result is "interstitial"; a
     * null or blank type ends the walk with null.
     */
    private fun findReadyAdType(): String? {
        var lastType: String? = null
        while (true) {
            val adType = AdConfigRepository.getNextUnlockAdType(lastType)
            if (adType == "rewarded" && rewardedAd?.isAdReady == true) {
                return adType
            }
            if (adType == "interstitial" && interstitialAd?.isReady() == true) {
                return adType
            }
            lastType = adType
            if (adType.isNullOrBlank()) break
        }
        return null
    }

    private val isRetryExhausted: Boolean
        get() = retryCount >= AdConfigRepository.getUnlockRetryTimes()

    private val isTimeoutCleared: Boolean
        get() = timeoutCallback == null

    /** 重试次数加一 */
    private fun incrementRetryCount() { retryCount++ }

    /** 取消超时监听 */
    private fun clearTimeout() {
        // Invoking the stored lambda cancels the scheduled timer, and nulling it is what
        // isTimeoutCleared reads as no countdown pending.
        timeoutCallback?.invoke()
        timeoutCallback = null
    }

    /** 启动 2000ms 超时 */
    private fun startTimeout() {
        MaxAdLogger.logInfo(TAG," 解锁倒计时  ")
        clearTimeout() // 避免重复启动

        // The lambda that scheduleOnce returns cancels this task; keeping it lets a "loaded" event
        // or release stop the countdown.
        timeoutCallback = TimerScheduler().scheduleOnce(TIMEOUT_MS) {
            APP.hideProgressDialog()
            // Marks the countdown as over, so a later "loaded" event no longer triggers an
            // automatic show.
            clearTimeout()
            MaxAdLogger.logInfo(TAG,"解锁倒计时 结束  $retryCount")
            // showAd has already incremented retryCount. With a limit of 2, the first failed
            // attempt ends at 1 and shows the toast, and the second ends at 2 and notifies code 4.
            if (isRetryExhausted) {
                // 重试次数用尽
                notifyAdStatus(4)
            } else {
                APP.showToast(APP.getString(R.string.unlock_chapter_reward_load_fail))
            }
        }
    }

    //endregion

    //region ad flow

    /**
     * 展示/刷新广告，策略层自动选型短重试
     */
    fun showAd() {
        MaxAdLogger.logInfo(TAG,"显示 $chapterId $retryCount")
        val adType = findReadyAdType()

        if (!adType.isNullOrBlank()) {
            // 广告直接展示
            showAdOfType(adType)
            PageEventTracker.handleEvent(AdShowReadUnlockRewardedAd(source))
        } else {
            // 无可用广告 → 启动 2000ms 超时
            startTimeout()
            // This runs right after the timer is scheduled and before it can fire, so the timeout
            // handler sees the updated count.
            incrementRetryCount()

            // The dialog is hidden either when the countdown ends or when an ad loads during it.
            APP.showLoadingDialog()
        }
    }

    /**
     * 释放：移除引用，不做任何广告清理
     */
    fun release() {
        MaxAdLogger.logInfo(TAG,"释放")
        notifier = null
        clearTimeout()
        unregisterAd()
        retryCount = 0
    }

    /**
     * 是否有可展示的广告
     */
    fun hasReadyAd(): Boolean {
        // Uses the same ordered search as showAd, but shows nothing and starts no countdown.
        val adType = findReadyAdType()
        return !adType.isNullOrBlank()
    }

    override fun onStatusChange(
        adUnit: String,
        key: String?,
        status: String,
        baseAd: MaxAd?
    ) {
        MaxAdLogger.logInfo(TAG, "onStatusChange $status ${AdConfig.getAdTypeByUnitId(adUnit)}")
        // Each event is forwarded as a code before the status-specific handling below.
        notifyAdStatus(AdConfig.getStatusCode(status))
        when (status) {
            "loaded" -> {
                // 超时回调未清除时立即展示
                if (!this.isTimeoutCleared) {
                    // Acts only when a countdown is pending; a load arriving during the 2000 ms
                    // countdown is shown here.
                    val adType = findReadyAdType()
                    if (!adType.isNullOrBlank()) {
                        showAdOfType(adType)
                        PageEventTracker.handleEvent(AdShowReadUnlockRewardedAd(source))
                    }
                    // The countdown is cancelled even when no type turned out ready, so no toast
                    // and no code 4 follow.
                    this.clearTimeout()
                    APP.hideProgressDialog()
                }
            }

            "hide" -> {
                // A closed ad restores the full retry budget for the next unlock attempt.
                retryCount = 0
            }

            "clicked" -> {
                AdConfigRepository.scheduleStopCountDown()
            }

            "load_fail" -> {
                val tag = this.isTimeoutCleared
                tag
            }

            "display_fail" -> {
                "display_fail" == status
            }
        }
    }

    //endregion
}
