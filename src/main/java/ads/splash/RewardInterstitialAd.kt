/*
 * Rewarded video for the bottom slot of the reader's interstitial page, keyed by a fixed ad name.
 * It reuses the base class's load and status path. For each result code it adds a log line, a
 * toast for some codes, and a local broadcast on "msg_reward_result" carrying the code. Code 2
 * also records the reward end time and reports the finished placement.
 */
package ads.splash

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ad.MaxAdLogger
import app.ad2.AdConfigRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/**
 * 插页 奖励视频
 */
class RewardInterstitialAd : BaseRewardAd() {

    var positionName = "广告位：插页"

    override val tags: String
        get() = positionName

    override val adName: String
        get() = "免广-插页兜底底部"

    fun showRewardVideo() {
        MaxAdLogger.logInfo(tags, "阅读插页播放激励视频")

        showAd()
    }

    /**
     * Readiness here reflects only whether the page-bottom ad is enabled in config.
     */
    override fun isAdReady(): Boolean {
        return AdConfigRepository.isPageBottomAdEnabled()
    }

    /**
     * super runs first, so the listener hears the code before any toast or broadcast. Codes other
     * than 1, 2 and 3 send no broadcast.
     */
    override fun notifyResult(result: Int) {
        super.notifyResult(result)
        MaxAdLogger.logInfo(tags, "阅读插页激励视频notifyShowResult $result")
        val intent = Intent("msg_reward_result")
        when (result) {
            3 -> {
                MaxAdLogger.logInfo(tags, "阅读插页激励视频播放失败")
                APP.showToast(APP.getString(R.string.free_ad_reward_watch_fail_tip))
                intent.putExtra("msg_reward_result", 3)
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }

            2 -> {
                MaxAdLogger.logInfo(tags, "阅读插页激励视频播放完毕")
                // The count shown is one less than the repository's remaining count; for example,
                // 5 left is shown as 4.
                val msg =
                    String.format(
                        APP.getString(R.string.free_ad_reward_watch_finish_tip),
                        AdConfigRepository.getBottomRightNoAdContent(),
                        (AdConfigRepository.getBottomNoAdLeftCount() - 1)
                    )
                APP.showToast(msg)
                AdConfigRepository.recordFreeRewardEndTime(adName)
                AdConfigRepository.reportPlacement(adName)
                AdConfigRepository.repository
                    .reportFreeAdRewardFinish(adName)

                intent.putExtra(
                    "msg_reward_result",
                    2
                )
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }

            1 -> {
                MaxAdLogger.logInfo(tags, "阅读插页激励视频开始播放")

                intent.putExtra("msg_reward_result", 1)
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }
        }
    }
}
