/*
 * Welfare-screen ad built on BaseRewardAd. It reports results under "welfare" together with the
 * business source. Assigning source immediately calls showAd, so source should be set only when an
 * ad is meant to appear.
 */
package ads.splash

import app.ad.AdConfig
import app.ad.MaxAdLogger
import app.ad2.AdConfigRepository

/**
 * 福利界面用广告，现在用激励视频
 */
class WelfareAd : BaseRewardAd() {

    override fun isAdReady(): Boolean {
        // Returns true without consulting any loader.
        return true
    }

    override val adName: String get() {
        return "welfare"
    }

    /** 业务埋点用的来源标识，设置后展示广告 */
    var source: String? = null
        set(value) {
            field = value
            showAd()
        }

    override fun notifyResult(code: Int) {
        MaxAdLogger.logInfo(tags, " notify $code")
        listener?.onResult(code, adName,source)
        // A special result code also resets the last show time, the same as in the read-page ad.
        if (AdConfig.isSpecialCode(code)) {
            AdConfigRepository.resetLastShowTime()
        }
    }

    companion object{
        /*
        任务中心数据埋点广告位置标识
         */
        const val SOURCE_TASK = "from_task"
        /*
        签到业务数据埋点广告位置标识
         */
        const val SOURCE_SIGN = "from_sign"
    }

}
