/*
 * Rewarded-video ad used from the reader, built on BaseRewardAd. adName identifies the placement
 * in AdConfigRepository reports, and tags is the log tag. playRewardVideo starts playback through
 * the inherited showAd, and readiness comes from AdConfigRepository.canShowBottomCloseButton.
 * notifyResult runs the base handling, then sends a local broadcast with action and extra
 * "msg_reward_result" that carries the same code for codes 1, 2 and 3. Code 2 also shows a reward
 * toast and records and reports the finish, and code 3 shows a failure toast.
 */
package ads.splash

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ad.MaxAdLogger
import app.ad2.AdConfigRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

class ReaderRewardAd : BaseRewardAd() {
    override val adName: String
        get() = "免广-底通右上角"
    /**
     * Reads slotName on each access, so assigning slotName also changes the log tag.
     */
    override val tags: String
        get() = slotName

    var slotName = "广告位：底通"

    fun playRewardVideo() {
        MaxAdLogger.logInfo(tags, "阅读底通播放激励视频")
        showAd()
    }

    override fun isAdReady(): Boolean {
        return AdConfigRepository.canShowBottomCloseButton()
    }

    override fun notifyResult(isAvailableStatus: Int) {
        super.notifyResult(isAvailableStatus)
        MaxAdLogger.logInfo(tags, "阅读底通激励视频notifyShowResult $isAvailableStatus")

        val intent = Intent("msg_reward_result")

        // Any code other than 1, 2 or 3 sends no broadcast and shows no toast.
        when (isAvailableStatus) {
            1 -> {
                MaxAdLogger.logInfo(tags, "阅读底通激励视频开始播放")

                intent.putExtra(
                    "msg_reward_result",
                    1
                )
                LocalBroadcastManager.getInstance(APP.getAppContext())
                    .sendBroadcast(intent)
            }

            2 -> {
                // The count shown is the current remaining count minus one; for example, 3 left
                // shows 2. It is read before the recording and reporting calls below.
                APP.showToast(
                    String.format(
                        APP.getString(R.string.free_ad_reward_watch_finish_tip),
                        AdConfigRepository.getBottomRightNoAdContent(), AdConfigRepository.getBottomNoAdLeftCount() - 1
                    )
                )

                // Records, reports and logs before the broadcast goes out, so receivers of code 2
                // run after the finish has been recorded.
                AdConfigRepository.recordFreeRewardEndTime(adName)
                AdConfigRepository.reportPlacement(adName)
                MaxAdLogger.logInfo(tags, "阅读底通激励视频播放完毕")
                AdConfigRepository.repository.reportFreeAdRewardFinish(adName)
                intent.putExtra(
                    "msg_reward_result",
                    2
                )
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }

            3 -> {
                MaxAdLogger.logInfo(tags, "阅读底通激励视频播放失败")
                APP.showToast(APP.getString(R.string.free_ad_reward_watch_fail_tip))

                intent.putExtra("msg_reward_result", 3)
                LocalBroadcastManager.getInstance(APP.getAppContext())
                    .sendBroadcast(intent)
            }
        }
    }
}
