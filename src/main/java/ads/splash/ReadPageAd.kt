/*
 * Read-page ad built on BaseRewardAd. Readiness comes from adLoader and results are reported under
 * "read". A special result code also resets the repository's last show time. refresh just calls
 * showAd, and release drops the listener and unsubscribes.
 */
package ads.splash

import app.ad.AdConfig
import app.ad.MaxAdLogger
import app.ad2.AdConfigRepository

/**
 * 阅读页激励视频
 */
class ReadPageAd : BaseRewardAd() {

    //region common ad
    override fun isAdReady(): Boolean {
        // A missing loader counts as not ready.
        return adLoader?.isAdReady ?: false
    }

    override val adName: String get() {
        return "read"
    }

    override fun notifyResult(code: Int) {
        MaxAdLogger.logInfo(tags, " notify $code")
        listener?.onResult(code, adName)
        if (AdConfig.isSpecialCode(code)) {
            AdConfigRepository.resetLastShowTime()
        }
    }

    //endregion

    //region ad flow

    fun refresh() {
        showAd()
    }

    override fun release() {
        MaxAdLogger.logInfo(tags, " release ")
        listener = null
        unregisterAd()
    }

    //endregion
}
