/*
 * Base class for rewarded video placements that share one RewardedAdManager from AdPool. On
 * construction it asks the pool to initialize the manager if it is absent, then registers itself
 * as the status listener under adName; release undoes that registration. Status changes for the
 * manager's own ad unit become result codes that are passed to the listener. A special code stops
 * the config countdown and drops the listener.
 */
package ads.splash

import ad.max.RewardedAdManager
import app.ad.MaxAdLogger
import app.ad.callback.AdEventListener
import app.ad.callback.ResultListener
import app.ad.AdConfig.getStatusCode
import app.ad.AdConfig.isSpecialCode
import app.ad.manager.AdPool
import app.ad2.AdConfigRepository
import com.applovin.mediation.MaxAd

/**
 * 基类
 */
abstract class BaseRewardAd : AdEventListener {

    open val tags = "底通,插页,订单"

    /**
     * 广告内容
     */
    abstract val adName: String

    val adLoader: RewardedAdManager?
        get() = AdPool.getRewardAd()

    var listener: ResultListener? = null

    /**
     * Subclass overrides of adName are read here, during base initialization, so adName must not
     * depend on subclass state set in a constructor.
     */
    init {
        if (adLoader == null) {
            //尝试重新初始化
            AdPool.initRewardAd()
        }
        registerAd()
    }

    open fun release() {
        MaxAdLogger.logInfo(tags, " release ")
        listener = null
        unregisterAd()
    }

    fun showAd() {
        MaxAdLogger.logInfo(tags, "激励视频 show")
        // When the pool has no manager, showing falls back at once to result code 3.
        adLoader?.showAd(adName) ?: notifyResult(3)
    }

    abstract fun isAdReady(): Boolean

    override fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
        MaxAdLogger.logInfo(
            tags,
            this::class.java.name + " adUnit = $adUnit, placement = $placement, status = $status, ad = $ad"
        )

        // A click schedules the config countdown to stop, whichever ad unit reported it.
        if (status == "clicked") {
            AdConfigRepository.scheduleStopCountDown()
        }

        // Events from other ad units are only logged and produce no result.
        if (adUnit == adLoader?.adUnitId) {
            notifyResult(getStatusCode(status))
        }
    }

    open fun notifyResult(result: Int) {
        MaxAdLogger.logInfo(tags, " notify $result")
        listener?.onResult(result, adName)
        if (isSpecialCode(result)) {
            AdConfigRepository.stopCountDownForUpdateConfig()
            listener = null
        }
    }

    open fun registerAd() {
        AdPool.registerAdStatusListener(adName, this)
    }

    open fun unregisterAd() {
        AdPool.unregisterAdStatusListener(adName, this)
    }

}
