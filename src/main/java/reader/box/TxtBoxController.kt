/*
 * Shows a reading-progress box overlay on the TXT reader page and lets the user claim its rewards.
 * fetchActivityInfo loads the activity from ActivityRepository and passes the body to
 * handleActivity on the UI thread. handleActivity binds the first item into a layout that is
 * inflated from a ViewStub on first use. Binding sets the progress, the countdown timers and the
 * click action, which either opens an info popup or claims the box. A claim or a reward request is
 * followed by refreshBoxInfo, which fetches the activity again. activityId, lastBoxId,
 * claimedBoxId and currentStage carry state from one request to the next, and onFinish2 removes
 * the posted runnables.
 */
package reader.box

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.activity2.OptActivityPopup
import app.analytics2.SensorDataReporter
import vj.IdListUtil
import app.kit.ClickThrottle
import app.reader.base.TxtReaderBase
import app.repository.ActivityRepository
import app.text2.dpToPx
import app.text2.launchInScope
import app.text2.launchWithErrorToast
import app.util3.ScreenTypeUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BoxProgressLayoutBinding
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityItemBean
import com.torbedor.read.kt.opt.activity.model.OptActivityPopupBean
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import com.torbedor.read.kt.view.AnimBoxImageView

/**
 * TXT 阅读宝箱控制器。
 *
 * 职责：
 * - 在阅读页展示宝箱浮层；用户点击宝箱打开领取弹窗。
 * - 处理宝箱的拉取、展示、隐藏、进度更新。
 */
class TxtBoxController(
    readActivity: Activity_BookBrowser_TXT,
    binding: BrowserTxtBinding
) : TxtReaderBase(readActivity, binding) {


    /** 当前宝箱状态。 */
    private var currentStage = 0

    /** 宝箱布局绑定，延迟创建。 */
    private var binding2: BoxProgressLayoutBinding? = null

    /** 是否正在请求接口。 */
    @Volatile
    private var fetching = false
    /**
     * Set from the activity body in handleActivity and sent with every claim, so a claim made
     * before the first successful fetch sends 0.
     */
    private var activityId = 0
    private val repository = ActivityRepository()
    private var rewardDialog: OptActivityPopup? = null
    /**
     * When the activity has no handler, the countdown tip and the timed refresh are never
     * scheduled.
     */
    private val handler: Handler? = readActivity.mHandler

    override val layoutResId: Int
        get() = 4

    /**
     * Reapplies the colors so the box follows the reader's current theme.
     */
    override fun onPause() {
        refreshStyle()
    }

    /** 刷新宝箱样式。 */
    fun refreshStyle() {
        // Does nothing until the layout is inflated; the inflate listener in bindBoxItem calls it
        // again once binding2 exists.
        if (binding2 != null) {
            val renderConfig = readActivity.configChanger.renderConfig
            val bgColor = resolveBgColor(renderConfig)
            val textColor = renderConfig.fontColor

            // The background and font colors are turned into hex strings and passed to
            // Util.colorChangeAlpha with the two-digit hex values 0x77 (119/255), 0x1A (26/255)
            // and 0x4D (77/255).
            val r = Integer.toHexString(bgColor)
            val t = Integer.toHexString(textColor)
            val colorAt8d = Color.parseColor("#" + Util.colorChangeAlpha(r, "77"))
            val colorAt10d = Color.parseColor("#" + Util.colorChangeAlpha(t, "1A"))
            val colorAt30d = Color.parseColor("#" + Util.colorChangeAlpha(t, "4D"))

            binding2?.apply {
                // The casts below require the dot view and the level text to have GradientDrawable
                // backgrounds; any other drawable throws ClassCastException.
                boxImage.setColorFilter(colorAt8d)
                (dotView.background as GradientDrawable).setStroke(
                    APP.getResources().getDimensionPixelOffset(R.dimen.dp_1_5),
                    bgColor
                )
                boxLevelText.setTextColor(textColor)
                (boxLevelText.background as GradientDrawable)
                    .setColor(ColorStateList.valueOf(bgColor))
                progressView.setColorBg(colorAt10d)
                progressView.setColorProgress(colorAt30d)
                resetTipsText.setTextColor(colorAt30d)
            }
        }
    }

    /**
     * Removes both delayed runnables so that no refresh or tip fires after the reader finishes.
     */
    override fun onFinish2() {
        // 清理定时任务。
        handler?.removeCallbacks(refreshRunnable)
        handler?.removeCallbacks(showBoxRunnable)
    }

    override fun onStart() {
        fetchActivityInfo()
    }

    /** 领取双倍奖励。 */
    fun claimDoubleReward() {
        // Sends claimedBoxId, which only claimBox sets, so this call is meaningful only after a
        // box has been claimed. On success it dismisses the reward dialog and fetches the activity
        // again; a toast is shown in both cases.
        readActivity.lifecycleScope.launchInScope {
            val result = repository.claimDoubleReward(
                activityId.toString(),
                claimedBoxId.toString()
            )

            val tips = if (result.isOk()) {
                APP.runOnUiThread {
                    rewardDialog?.dismiss()
                }
                refreshBoxInfo()
                R.string.get_2_bonus_success_tips
            } else {
                R.string.claim_failed
            }
            APP.showToast(tips)
        }
    }

    private fun bindBoxItem(d: OptActivityItemBean) {
        if (binding2 == null) {
            // 采用 ViewStub 延迟加载宝箱布局。
            val vs = this.mBinding.vsBox

            // The listener must be set before inflate() because it is what creates binding2 and
            // binds the first item.
            vs.setOnInflateListener { _, view ->
                binding2 = BoxProgressLayoutBinding.bind(view)
                bindBox(binding2!!, d)
                refreshStyle()
            }
            // Once inflated, a ViewStub removes itself from its parent, so the parent check stops
            // a second inflate, which would throw.
            if (binding2 == null && vs.parent != null) {
                vs.inflate()
            }
        } else {
            bindBox(binding2!!, d)
        }
    }


    /** 刷新宝箱状态。 */
    private fun bindBox(d: BoxProgressLayoutBinding, item: OptActivityItemBean) {
        // The hidden flag is applied on every bind, so setHidden takes effect at the next fetch.
        d.root.visibility = if (!hidden) View.VISIBLE else View.GONE

        val box = item.box ?: return
        // The exposure event is reported only when the box id changes, so refetches of the same
        // box do not report it again.
        if (lastBoxId != box.id) {
            SensorDataReporter.trackEventPairs(
                "event_box_expose",
                "is_normal_expose",
                true,
                "error_code",
                0,
                "box_stage",
                "Lv.${box.id}"
            )
        }
        lastBoxId = box.id
        // For example, 30 of 60 gives 0.5 and the box is not yet claimable. With amount 0 the
        // division gives Infinity or NaN, and both fail the "< 1" checks below, so the box is
        // treated as full.
        val progress = box.userAmount.toFloat() / box.amount
        d.progressView.setProgress(progress)

        val resetTipsText = d.resetTipsText
        updateCountdown(resetTipsText, item)

        val boxImageView = d.boxImage
        val dotView = d.dotView

        bindProgressView(
            boxImageView, dotView, item,
            progress, item.realBoxId
        )
        // The level label uses box.id, while the animation stage passed above uses realBoxId.
        d.boxLevelText.text = "Lv." + lastBoxId
    }

    /** 绑定宝箱点击动作。 */
    private fun bindProgressView(
        view: AnimBoxImageView,
        boxView: View,
        d: OptActivityItemBean,
        progress: Float,
        boxId: Int
    ) {
        // 根据是否存在刘海屏微调位置。
        (view.layoutParams as ViewGroup.MarginLayoutParams).let {
            // The top margin is set on every bind: 30dp on screens with a notch, 15dp otherwise.
            it.topMargin = if (ScreenTypeUtil.hasNotch())
                30.dpToPx().toInt()
            else
                15.dpToPx().toInt()
            view.layoutParams = it
        }

        if (progress < 1) {
            boxView.visibility = View.GONE
        } else {
            // 达到目标值，执行宝箱动画并切换状态。
            if (currentStage != boxId) {
                boxView.visibility = View.GONE
                view.startRotation()?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        boxView.visibility = View.VISIBLE
                        currentStage = boxId
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            } else {
                boxView.visibility = View.VISIBLE
            }
        }

        // The click captures the progress value from this bind, so whether it shows the popup or
        // claims the box is fixed until the next bind.
        view.setOnClickListener {
            if (ClickThrottle.isViewClickTooSoon()) return@setOnClickListener
            readActivity?.stopTTS()
            if (progress < 1) {
                showPopup(d.popup)
            } else {
                claimBox(d)
            }
        }
    }

    /** 领取宝箱。 */
    private fun claimBox(d: OptActivityItemBean) {
        // Stored before the request so that claimDoubleReward later sends the same box id.
        claimedBoxId = lastBoxId
        readActivity.lifecycleScope.launchInScope {
            val result = repository.claimBoxItem(
                activityId.toString(),
                d.itemKey,
                lastBoxId.toString()
            )

            if (result.isOk() && result.body != null) {
                APP.runOnUiThread {
                    showRewardDialog(result.body!!, lastBoxId)
                }
                currentStage = lastBoxId
                refreshBoxInfo()
            } else {
                APP.showToast(R.string.claim_failed)
            }
        }
    }

    /** 展示领取奖励弹窗。 */
    private fun showRewardDialog(
        result: OptActivityRewardBody,
        boxLevel: Int
    ) {
        // The dialog is kept so that claimDoubleReward can dismiss it after a successful double
        // claim.
        rewardDialog = OptActivityPopup(readActivity, this, boxLevel).apply {
            bindReward(result)
        }
    }

    /** 展示宝箱弹窗。 */
    private fun showPopup(
        popup: OptActivityPopupBean?
    ) {
        // With no popup data, tapping an unfinished box does nothing.
        if (popup != null) {
            OptActivityPopup(readActivity, this, lastBoxId).apply {
                bindPopup(popup)
            }
        }
    }

    /** 解析当前阅读背景色。 */
    private fun resolveBgColor(config: RenderConfig): Int {
        var canvas = config.bgColor
        // When the background image is used, the reader helper's background wins. When it is still 0, a refresh
        // is requested and bgColor is used this time.
        if (config.useBgImage) {
            if (readActivity.mReaderHelper.backgroundColor != 0) {
                canvas = readActivity.mReaderHelper.backgroundColor
            } else {
                readActivity.mReaderHelper.refreshBackground()
            }
        }
        return canvas
    }

    /** 更新宝箱重置倒计时。 */
    private fun updateCountdown(
        resetTipsText: AppCompatTextView,
        d: OptActivityItemBean
    ) {
        // clearCountdown is in seconds. With 3600, the tip is shown after 3600 - 1800 = 1800 s and
        // the refresh runs after 3601 s. With 1200, the tip is shown at once and the refresh runs
        // after 1201 s. With 0 or less, the tip stays hidden and no timers are set.
        resetTipsText.visibility = View.GONE
        if (d.clearCountdown > 0) {
            if (d.clearCountdown > 30 * 60) {
                // Removing the runnables before posting keeps repeated binds from stacking
                // duplicate callbacks.
                handler?.removeCallbacks(showBoxRunnable)
                handler?.postDelayed(
                    showBoxRunnable,
                    (d.clearCountdown.toLong() - 30 * 60) * 1000L
                )
            } else {
                resetTipsText.visibility = View.VISIBLE
            }

            // 重置完成后刷新宝箱信息。
            handler?.removeCallbacks(refreshRunnable)
            handler?.postDelayed(
                refreshRunnable,
                (d.clearCountdown.toLong() + 1) * 1000L
            )
        }
    }

    /** 展示重置提示文案。 */
    private fun showBox() {
        binding2?.apply {
            resetTipsText.visibility = View.VISIBLE
        }
    }

    /** 判断宝箱是否被隐藏。 */
    fun isHidden(): Boolean = hidden

    /** 是否隐藏宝箱。 */
    private var hidden = false
    private var lastBoxId = 0
    private var claimedBoxId = 0

    /** 隐藏宝箱。 */
    fun hide() {
        // Sets the flag and also hides the root right away; later binds keep it hidden until
        // setHidden(false).
        hidden = true
        binding2?.apply {
            root.visibility = View.GONE
            root.visibility = View.GONE
        }
    }

    /**
     * Only sets the flag; the view changes at the next bindBox.
     */
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }


    private val refreshRunnable = Runnable { this.refreshBoxInfo() }
    private val showBoxRunnable = Runnable { this.showBox() }

    @JvmOverloads
    fun fetchActivityInfo(refresh: Boolean = false) {
        // The book id falls back to 0 when there is no session or book item, and no fetch is made
        // without a positive id.
        val bookId =
            if (readActivity.bookSession2?.mBookItem == null) 0 else readActivity.bookSession2?.mBookItem?.mBookID ?: 0
        if (bookId <= 0) return
        readActivity.lifecycleScope.launchInScope {
            val result = repository.fetchActivity()
            if (result.isOk()) {
                // 拉取到宝箱配置后再执行渲染。
                val body = result.body
                if (body != null) {
                    // handleActivity touches views, so it is posted to the UI thread.
                    APP.runOnUiThread { handleActivity(body) }
                    // The super property is registered only on the first fetch, not on refreshes.
                    if (!refresh) {
                        SensorDataReporter.registerSuperPropertyList(
                            "event_ids",
                            IdListUtil.of(body.id.toString())
                        )
                    }
                }
            } else {
                SensorDataReporter.trackEventPairs(
                    "event_box_expose",
                    "is_normal_expose",
                    false,
                    "error_code",
                    result.code
                )
            }
        }
    }

    private fun refreshBoxInfo() {
        fetchActivityInfo(true)
    }

    @Volatile
    private var lastRequestKey = ""

    fun loadStageReward(
        bookId: Int,
        itemId: Int
    ) {
        // For example, bookId 12 and itemId 3 give "12_3".
        val requestKey = "${bookId}_${itemId}"

        // Calls are skipped while a request is running, or when the same key last succeeded. The
        // key is stored only on success, so a failed pair can be retried.
        if (fetching) return
        if (lastRequestKey == requestKey)
            return
        fetching = true
        launchWithErrorToast(
            readActivity.lifecycleScope,
            onError = { fetching = false }
        ) {
            val result = repository.fetchStageReward(bookId, itemId)
            // Cleared before the finishing check so that later calls are not blocked.
            fetching = false

            if (readActivity.isFinishing || readActivity.isDestroyed) return@launchWithErrorToast
            if (result.isOk()) {
                lastRequestKey = requestKey
                refreshBoxInfo()
            }
        }
    }

    /**
     * Each resume hides the box and sets hidden, so it stays gone through later fetches until
     * setHidden(false) is called.
     */
    override fun onResume() {
        hide()
    }

    /** 解析宝箱布局并刷新状态。 */
    private fun handleActivity(d: OptActivityBody) {
        if (readActivity.isFinishing || readActivity.isDestroyed) return
        activityId = d.id
        // An empty item list hides the layout but leaves the hidden flag unchanged.
        if (d.itemList == null || d.itemList.isEmpty()) {
            // 没有宝箱配置时隐藏对应布局。
            binding2?.root?.visibility = View.GONE
            return
        }

        // Only the first item in the list is shown.
        bindBoxItem(d.itemList[0])
    }
}
