/*
 * Drives the reward-video entry on the TXT reader screen. Reward info arrives through
 * onInfoChanged when its type matches layoutResId (3); bindRewardInfo then fills the entry's icon
 * and text, picks a status for a show event and restyles the entry for the theme and the watches
 * left. A click opens the welfare screen when no daily watches remain, or else shows a
 * RewardDialog held in rewardDialog, which needsRefresh, onDestroy and onFinish2 also use.
 * onFinish2 completes, dismisses and clears the dialog, so the next show builds a new one.
 */
package app.reward

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.kit.ClickThrottle
import app.kit.PayIcons
import app.popup.RewardDialog
import app.reader.base.TxtReaderBase
import app.readtime.TypedData
import app.statistic.PageEventTracker
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.model.RewardVideoInfo
import com.torbedor.read.kt.statistic.model.ClickRewardedEnterEventModel
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.ShowRewardedEnterEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import limiter.RewardVideoLimiter

class RewardVideoBar(activity: Activity_BookBrowser_TXT, binding: BrowserTxtBinding) :
    TxtReaderBase(activity, binding) {
    var rewardVideoInfo: RewardVideoInfo? = null
    var rewardDialog: RewardDialog? = null

    /**
     * The limiter is set up and its limits loaded only if nothing has initialized it yet.
     */
    init {
        if (!RewardVideoLimiter.isInitialized()) {
            RewardVideoLimiter.initialize()
            RewardVideoLimiter.loadLimits()
        }
        mBinding.readH5Layout.setOnClickListener(::onRewardClick)
    }

    private fun bindRewardInfo(info: RewardVideoInfo?) {
        rewardVideoInfo = info
        // Stores the hourly ad count, or 0 when info is null.
        SPHelperTemp.getInstance()
            .setInt("key_show_rewarded_video_hour_count", info?.adCountHour ?: 0)

        mBinding.readH5Layout.visibility = View.VISIBLE
        readActivity.parseBookId()

        mBinding.imageH5.setImageDrawable(
            ContextCompat.getDrawable(
                readActivity,
                R.drawable.icon_sign_today
            )
        )

        mBinding.textH5.text =
            String.format(
                APP.getString(R.string.read_number_vouchers),
                info?.rewardTotalCountDisplay
            )
        mBinding.textH5.setTextColor(readActivity.configChanger.renderConfig.fontColor)
        // Branches are checked in order: no daily watches left gives "done" and replaces the text;
        // a reached hourly limit dims the entry; otherwise only availability decides. With info
        // null, null == 0 is false, so the first branch is skipped.
        val status = when {
            info?.leftAdWatchCountDay == 0 -> {
                mBinding.textH5.alpha = 0.9f
                mBinding.imageH5.alpha = 0.8f
                mBinding.textH5.text = APP.getString(R.string.read_rewarded_voide_earn_number)
                "done"
            }

            RewardVideoLimiter.isCountLimitReached(info?.adCountHour ?: 0) -> {
                // Dim the entry until the retry delay has passed
                mBinding.textH5.alpha = 0.3f
                mBinding.imageH5.alpha = 0.3f
                // Restores full opacity once the limiter's retry delay has passed.
                APP.postDelayed(RewardVideoLimiter.getRetryDelay()) {
                    mBinding.textH5.alpha = 1f
                    mBinding.imageH5.alpha = 1f
                }
                if (RewardVideoLimiter.isUnavailable()) "unavaiable" else "available"
            }

            else -> if (RewardVideoLimiter.isUnavailable()) "unavaiable" else "available"
        }

        // Reports the displayed text, the chosen status and whether the book detail page is
        // showing.
        PageEventTracker.handleEvent(
            ShowRewardedEnterEventModel(
                readActivity.parseBookId(),
                mBinding.textH5.text.toString(),
                status,
                readActivity.bookDetailHelper.isInBookDetail
            )
        )
        // Runs after the branches above, so the image alpha it sets replaces theirs; it changes
        // only the text colour, not the text view's alpha.
        updateReadViewStyle(info?.leftAdWatchCountDay ?: 0)
    }

    override fun onPause() {
        // Re-applies the style for the stored info; it does nothing while the entry is hidden.
        updateReadViewStyle(rewardVideoInfo?.leftAdWatchCountDay ?: 0)
    }

    override fun onResume() {
        // The entry stays hidden until new reward info reaches bindRewardInfo, which makes it
        // visible again.
        mBinding.readH5Layout.visibility = View.GONE
    }

    /**
     * The dialog is built only when none exists; it is configured and shown only when reward info
     * is present.
     */
    fun showRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = RewardDialog(
                readActivity, rewardVideoInfo,
                readActivity.parseBookId()
            )
        }

        rewardVideoInfo?.let { info ->
            rewardDialog?.apply {
                // The tracking source tells a show from the book detail page apart from one in the
                // reader.
                trackingSource =
                    if (readActivity.bookDetailHelper.isInBookDetail)
                        EnterBookDetailPage.s_page_arrive_key
                    else EnterReadPage.s_page_arrive_key
                setRewardEnabled(true)
                updateVouchersEarned(info.rewardCount)
                restartLimitTimer()
                showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
                setSourceTag("read")
                // Dismissal clears the view model's dialog-visible flag.
                setOnDismissListener(::onRewardDialogDismiss)
            }
        }
    }

    override fun onDestroy() {
        // A dialog still showing at destroy time sends its show event again with the book detail
        // source.
        rewardDialog?.let {
            if (it.isShowing) {
                it.trackingSource = EnterBookDetailPage.s_page_arrive_key
                it.trackShowEvent()
            }
        }
    }

    /**
     * Shows the dialog as a side effect and always reports that a refresh is needed.
     */
    override fun needsRefresh(): Boolean {
        showRewardDialog()
        return true
    }

    private fun onRewardClick(v: View?) {
        // Too-soon clicks and clicks before any reward info has arrived are ignored.
        if (ClickThrottle.isViewClickTooSoon()) return
        val info = rewardVideoInfo ?: return
        readActivity.stopTTS()

        // With no daily watches left, the click opens the welfare screen with a left slide and
        // logs a "done" click.
        if (info.leftAdWatchCountDay == 0) {
            PageEventTracker.handleEvent(WelfareHomeEventModel())
            readActivity.startActivity(
                Intent().apply {
                    setClass(readActivity, ActivityWelfare::class.java)
                }
            )
            Util.overridePendingTransition(
                readActivity, R.anim.push_left_in,
                R.anim.push_left_out
            )
            val status = "done"
            PageEventTracker.handleEvent(
                ClickRewardedEnterEventModel(
                    readActivity.parseBookId(),
                    mBinding.textH5.text.toString(), status,
                    readActivity.bookDetailHelper.isInBookDetail
                )
            )
            return
        }

        PageEventTracker.handleEvent(
            ClickRewardedEnterEventModel(
                readActivity.parseBookId(),
                mBinding.textH5.text.toString(),
                if (RewardVideoLimiter.isUnavailable()) "unavaiable" else "avaiable",
                readActivity.bookDetailHelper.isInBookDetail
            )
        )
        // An existing dialog is rebuilt with the current reward info
        if (rewardDialog != null) {
            rewardDialog = RewardDialog(
                readActivity, info,
                readActivity.parseBookId()
            )
        }
        // Either way, showRewardDialog ends up using a dialog built with the current info.
        showRewardDialog()
    }

    private fun onRewardDialogDismiss() {
        readActivity.readViewModel.isRewardDialogVisible = false
    }

    override fun onInfoChanged(info: TypedData) {
        super.onInfoChanged(info)
        // Only data whose type equals layoutResId is cast to RewardVideoInfo; other types stop
        // after the base handling.
        if (info.getData() != null && info.type == layoutResId) {
            val rewardInfo = info.getData() as RewardVideoInfo
            bindRewardInfo(rewardInfo)
        }
    }

    /**
     * Later checks override earlier ones: the theme and watch count set a base, unavailability
     * forces alpha suffix "66" and image alpha 0.4, and no watches left forces "80" and 1. For
     * example, a dark theme with 0 left first sets "CC" and 0.2, then ends at "80" and 1.
     */
    fun updateReadViewStyle(leftAdWatchCountDay: Int) {
        if (mBinding.readH5Layout.visibility != View.VISIBLE) return
        val isDarkTheme = isDarkTheme
        val isCanWatchAd = leftAdWatchCountDay != 0
        // The font colour as hex, which is passed to parseColorWithAlpha with an alpha suffix.
        val textColor = Integer.toHexString(readActivity.configChanger.renderConfig.fontColor)

        if (isDarkTheme) {
            if (isCanWatchAd) {
                mBinding.textH5.setTextColor(PayIcons.parseColorWithAlpha(textColor, "FF"))
                mBinding.imageH5.alpha = 0.5f
            } else {
                mBinding.textH5.setTextColor(PayIcons.parseColorWithAlpha(textColor, "CC"))
                mBinding.imageH5.alpha = 0.2f
            }
        } else {
            if (isCanWatchAd) {
                mBinding.textH5.setTextColor(PayIcons.parseColorWithAlpha(textColor, "80"))
                mBinding.imageH5.alpha = 1f
            } else {
                mBinding.textH5.setTextColor(PayIcons.parseColorWithAlpha(textColor, "66"))
                mBinding.imageH5.alpha = 0.4f
            }
        }
        if (RewardVideoLimiter.isUnavailable()) {
            mBinding.textH5.setTextColor(PayIcons.parseColorWithAlpha(textColor, "66"))
            mBinding.imageH5.alpha = 0.4f
        }
        if (!isCanWatchAd) {
            mBinding.textH5.setTextColor(PayIcons.parseColorWithAlpha(textColor, "80"))
            mBinding.imageH5.alpha = 1f
        }
    }

    /**
     * Type key that onInfoChanged matches against incoming data.
     */
    override val layoutResId: Int
        get() = 3

    override fun onFinish2() {
        rewardDialog?.let {
            // The dialog is told the ad finished before it is dismissed and dropped.
            it.onAdComplete()
            it.dismiss()
        }
        rewardDialog = null
    }
}
