/*
 * Shows a reward or promotional popup over an activity. bindPopup fills it with banner content,
 * and bindReward fills it with a reward-type icon, formatted amount text and an action button;
 * both end by showing the window. rewardType is set only by bindReward and gates the analytics in
 * logClick, so closes are reported only after a reward has been bound. When a reward offers a
 * double gift, the action button refreshes a ReadPageAd whose listener asks the presenter to claim
 * the doubled reward. dismiss releases that ad controller.
 */
package app.activity2

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import ads.splash.ReadPageAd
import app.ad.callback.ResultListener
import app.analytics2.SensorDataReporter
import app.bookstore.ImageLoadUtil
import android.text.TextUtils as StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.PopupOptActivityBinding
import com.torbedor.read.kt.opt.activity.model.OptActivityPopupBean
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import popup.ActivityPopupWindow
import reader.box.TxtBoxController

class OptActivityPopup(activity: Activity, val presenter: TxtBoxController, private val level: Int) : ActivityPopupWindow(activity) {

    /**
     * Initialized before the init blocks run, which read it to attach listeners and set the
     * content view.
     */
    val binding = PopupOptActivityBinding.inflate(activity.layoutInflater, null, false)

    /**
     * Empty until bindReward maps a known reward type, and logClick reports nothing while it is
     * empty.
     */
    var rewardType = ""

    init {
        // Focusable so the root view can receive the back key handled in onKeyDown.
        isFocusable = true

        binding.root.setOnClickListener(this::onRootClick)
        binding.ivClose.setOnClickListener(this::onCloseClick)
        binding.root.setOnKeyListener(this::onKeyDown)

        contentView = binding.root
    }

    private fun onRootClick(v: View?) {
        dismiss()
        logClick("关闭")
    }

    private fun onPopupButtonClick(v: View?) {
        dismiss()
    }

    private fun onCloseClick(v: View?) {
        dismiss()
        logClick("关闭")
    }

    /**
     * Consumes only the back key, closing and logging like the close icon; returning false for
     * every other key lets it pass through.
     */
    private fun onKeyDown(v: View, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                dismiss()
                logClick("关闭")
                return true
            }
        }
        return false
    }

    private fun logClick(button: String) {
        if (!StringUtils.isEmpty(rewardType))
            // The event label embeds the level given to the constructor, so level 3 produces the
            // Lv.3 prefix.
            SensorDataReporter.trackEventPairs("event_box_click", "box_click", "Lv.${level}奖励", "reward_type", rewardType, "button_type", button)
    }

    fun bindPopup(popupBean: OptActivityPopupBean) {
        ImageLoadUtil.loadImageDefault(binding.ivCover, popupBean.pic)
        binding.tvTitle.text = popupBean.title
        binding.tvDesc.text = popupBean.content
        // Gray description here, whereas bindReward switches it to black, so reusing one popup for
        // both needs this reset.
        binding.tvDesc.setTextColor(APP.getColor(R.color.font_gray_999))
        binding.btnAction.text = popupBean.buttonContent
        // Clears any ad icon left by an earlier bindReward on the same popup.
        binding.btnAction.icon = null
        // Plain dismiss with no logClick call, unlike the other close paths.
        binding.btnAction.setOnClickListener(this::onPopupButtonClick)
        this.show()
    }

    fun bindReward(reward: OptActivityRewardBody) {
        // Unknown reward types keep the voucher visuals and the previous reward type
        val (iconRes, stringRes, type) = when (reward.rewardType) {
            1 -> Triple(R.drawable.icon_activity_coins, R.string.you_have_won_icoins, "阅饼")
            2 -> Triple(R.drawable.icon_activity_ivouchers, R.string.you_have_won_ivouchers, "代金券")
            3 -> Triple(R.drawable.icon_activity_coupon, R.string.you_have_won_coupon, "折扣券")
            7 -> Triple(R.drawable.icon_activity_topup_card, R.string.you_have_won_topup_card, "复充券")
            else -> Triple(R.drawable.icon_activity_ivouchers, R.string.you_have_won_ivouchers, rewardType)
        }
        rewardType = type

        binding.ivCover.setImageResource(iconRes)

        binding.tvDesc.setTextColor(APP.getColor(R.color.font_black))
        // The format string receives the reward value, and if the result contains a separator, the
        // text before it is grayed by buildStyledText.
        binding.tvDesc.text = buildStyledText(APP.getFormatString(stringRes, reward.rewardValue))

        binding.btnAction.text = APP.getString(if (reward.hasDoubleGift == 1) R.string.get_2_bonus else R.string.get)
        // The ad icon marks the double-gift path, which runs rewardController instead of closing.
        binding.btnAction.icon = if (reward.hasDoubleGift == 1) ContextCompat.getDrawable(activity, R.drawable.icon_ad_btn) else null
        binding.btnAction.setOnClickListener { view ->
            if (reward.hasDoubleGift == 1) {
                // Does not dismiss; the popup stays open, and the doubled claim comes later from
                // the listener set in the second init block.
                rewardController?.refresh()
                logClick("翻倍领取")
            } else {
                dismiss()
                logClick("Get")
            }
        }

        show()
    }

    /**
     * Declared after the first init block. Kotlin runs initializers in textual order, so this is
     * null there and assigned in the following init.
     */
    private var rewardController: ReadPageAd? = null

    init {
        rewardController = ReadPageAd()
        rewardController?.listener = object : ResultListener {
            override fun onResult(code: Int, msg: String?, extra: String?) {
                // Only result code 2 triggers the doubled claim; every other code is ignored.
                if (code == 2) presenter.claimDoubleReward()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Released on every dismiss path, including the back key, root taps and the close icon.
        rewardController?.release()
    }

    private fun buildStyledText(fullText: String): SpannableString {
        // The first separator position becomes the end of the gray range, because text before it
        // does not shift when separators are removed. For example, "Won|50 coins" gives index 3
        // and cleaned text "Won50 coins", with characters 0 to 2 gray.
        val separatorIndex = fullText.indexOf("|")
        return if (separatorIndex >= 0) {
            // Removes every separator, though only the first one marks where the gray span ends.
            val cleaned = fullText.replace("|", "")
            val span = SpannableString(cleaned)
            span.setSpan(
                ForegroundColorSpan(APP.getColor(R.color.font_gray_999)),
                0,
                separatorIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            span
        } else {
            SpannableString(fullText)
        }
    }

}
