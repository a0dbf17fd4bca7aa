/*
 * Shows subscription plans and lets the user buy one, or shows a current subscription with a
 * bundle-notification switch and a plan-change offer. onViewCreated shows a progress dialog and
 * observes the view model's load. onBodyLoaded then shows either the retry text or, through
 * bindBody, the item views rebuilt inside listContainer. Payment buttons hand off to
 * GooglePayManager, and pay results come back through a @Subscribe handler into the view model.
 * The switch state is kept in the "push" MMKV store under KEY_PUSH_SWITCH_BIG_BUNDLE. A view tag
 * marks which switch changes must be reported to the server.
 */
package com.torbedor.read.kt.fragment

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.account.Login.ui.LoginActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.ui.extension.view.ZYSwitch
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentSubscribeV2Binding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemChangePlanBinding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemSubscribedBinding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemUnsubscribeBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.RenewCoinV2
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.viewmodel.RenewCoinsViewModel
import app.eventbus.SetWrapper
import app.kit.ConfigSwitch
import app.navigation.BookStoreNavigator
import app.text2.dpToPx
import app.util.StringUtils
import backup.GooglePayManager
import evaluator.ColorEvaluator
import org.greenrobot.eventbus.Subscribe

/**
 * 订阅付费页面
 *
 * 支持两种模式：
 * 1. 普通模式 (userRenewInfo == null)：展示 renewCoinList 中的所有订阅套餐列表
 * 2. 已订阅模式 (userRenewInfo != null)：展示已订阅信息、大礼包开关、换绑方案
 *
 */
class FragmentRenewCoins : BaseSingleFragment() {
    /**
     * Set only by addSubscribedItem, so it stays null in the plain plan-list mode and onResume
     * then does nothing.
     */
    var pushSwitch: ZYSwitch? = null
    private val viewModel: RenewCoinsViewModel by viewModels()
    private lateinit var binding: FragmentSubscribeV2Binding
    /**
     * Holds KEY_PUSH_SWITCH_BIG_BUNDLE as an int: -1 (absent, the decode default) means never set,
     * 1 means on and 0 means off.
     */
    private val mmkv: MMKV? = MMKV.mmkvWithID("push")

    companion object {
        @JvmStatic
        fun launch() {
            // The page opens only when isNullString reports false for the user name and a token is
            // present; any other case goes to login instead.
            if (StringUtils.isNullString(Account.getInstance().userName) == false && Account.getInstance().hasToken() == true) {
                BookStoreNavigator.getInstance()
                    .openBookStore(FragmentRenewCoins::class.java, null)
            } else {
                LoginActivity.startLogin()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSubscribeV2Binding.inflate(inflater)
        // Makes the content at least one display height plus its top padding tall.
        binding.containerLayout.minHeight = DeviceInfor.DisplayHeight() + binding.containerLayout.paddingTop
        rootView = binding.root
        // Paired with the unregister in onDestroy; while registered, onEventPayCallback receives
        // pay results.
        SetWrapper.register(this)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        SetWrapper.unregister(this)
    }

    @Subscribe
    fun onEventPayCallback(event: EventPayResult) {
        viewModel.onPayResult(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        // Hidden again in onBodyLoaded on both the success and the failure branch.
        APP.showProgressDialog()
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so binding
        // is not touched after teardown.
        viewModel.loadCoins().observe(viewLifecycleOwner) { onBodyLoaded(it) }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the switch on each return to the page, because the system notification setting
        // may have changed meanwhile. The tag is false during the programmatic set so that
        // onPushSwitchChanged neither reports to the server nor opens settings. It is then
        // restored to true.
        val push = pushSwitch ?: return
        push.setTag(R.id.tag_is_report_to_server, false)
        // Checked only when system notifications are enabled and the stored value is exactly 1; an
        // unset -1 or a 0 gives unchecked.
        val switchOn = ConfigSwitch.isNotificationEnabled() && mmkv?.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1) == 1
        push.isChecked = switchOn
        push.setTag(R.id.tag_is_report_to_server, true)
    }

    // ── UI ──────────────────────────────────────────────────────────────

    private fun setupListeners() {
        binding.backImage.setOnClickListener { onCloseClick(it) }
        setupScrollListener()
    }

    private fun setupScrollListener() {
        // Scroll distance over which the title bar goes from fully transparent to fully opaque.
        val offset = dpToPx(88)
        // mutate() gives this drawable its own state, so changing its alpha does not change other
        // users of the same background resource.
        val titleBg = binding.titleContainer.background.mutate()
        titleBg.alpha = 0
        val evaluator = ColorEvaluator.getInstance()
        val normalColor = APP.getColor(R.color.public_white)
        val scrolledColor = APP.getColor(R.color.public_black)
        binding.scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(
                    offset,
                    titleBg,
                    evaluator,
                    normalColor,
                    scrolledColor,
                    binding,
                    v,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY
                )
            })
    }

    /**
     * A null body means the load failed.
     */
    private fun onBodyLoaded(body: RenewCoinsBody?) {
        if (body == null) {
            showRetryButton()
        } else {
            bindBody(body)
        }
        APP.hideProgressDialog()
    }

    private fun bindBody(body: RenewCoinsBody) {
        // 加载成功，隐藏重试按钮
        binding.netErrorText.visibility = View.GONE
        // 显示 notes 区域
        binding.labelNoteText.visibility = View.VISIBLE

        // Clearing first keeps a reload from adding duplicate item views.
        binding.listContainer.removeAllViews()

        // 判断模式
        if (body.userRenewInfo == null) {
            // ── 普通模式 ──
            addCoinItems(body, viewModel.totalDiscount)
        } else {
            // ── 已订阅模式 ──
            bindSubscribedState(body, viewModel.matchedCoin, viewModel.otherCoin)
        }

        // notes 文案始终需要绑定
        binding.notesText.text = APP.formatString(
            R.string.subscribe_desc_notes,
            viewModel.normalGiftAmount,
            viewModel.currentGiftAmount,
            viewModel.everydayGiftAmount,
            viewModel.normalDiscount,
            viewModel.vipDiscount
        )

        // 异步滚动到顶部
        APP.post {
            // Posted so the scroll runs after the newly added items are laid out.
            binding.scrollContainer.smoothScrollTo(0, 0)
        }
    }

    /**
     * 普通模式：显示顶部区域，循环展示所有 renewCoinList 条目
     */
    private fun addCoinItems(body: RenewCoinsBody, coinDiscount: Int) {
        binding.topGroup.visibility = View.VISIBLE
        binding.nickText.text = APP.formatString(R.string.subscribe_hi_nick, body.userInfo.nick)
        binding.discountTopText.text = APP.formatString(R.string.subscribe_desc_discount_top, coinDiscount)
        // With no plan list, only the header and notes are shown.
        val renewCoinList = body.renewCoinList ?: return
        for (renewCoinV2 in renewCoinList) {
            val itemBooksBinding = FragmentSubscribeV2ItemUnsubscribeBinding.inflate(
                layoutInflater,
                binding.listContainer,
                false
            )
            // Type 0 gets the weekly icon and strings and type 1 the monthly ones. Any other type
            // only gets its price, formatted with the weekly string, so its icon and rule text
            // keep the layout defaults.
            when (renewCoinV2.productType) {
                0 -> {
                    itemBooksBinding.ivBundle.setImageResource(R.drawable.icon_subscribe_weekly)
                    itemBooksBinding.tvPrice.text = APP.formatString(
                        R.string.subscribe_price_per_week, renewCoinV2.showAmount)
                    itemBooksBinding.tvPriceBase.text = APP.formatString(
                        R.string.subscribe_price_per_week, renewCoinV2.baseShowAmount ?: "")
                    itemBooksBinding.tvDescPackRule.text = APP.formatString(
                        R.string.subscribe_desc_pack_rule_weekly,
                        renewCoinV2.discount.toString(), renewCoinV2.baseShowAmount ?: "")
                }

                1 -> {
                    itemBooksBinding.ivBundle.setImageResource(R.drawable.icon_subscribe_monthly)
                    itemBooksBinding.tvPrice.text = APP.formatString(
                        R.string.subscribe_price_per_monthly, renewCoinV2.showAmount)
                    itemBooksBinding.tvPriceBase.text = APP.formatString(
                        R.string.subscribe_price_per_monthly, renewCoinV2.baseShowAmount ?: "")
                    itemBooksBinding.tvDescPackRule.text = APP.formatString(
                        R.string.subscribe_desc_pack_rule_monthly,
                        renewCoinV2.discount.toString(), renewCoinV2.baseShowAmount ?: "")
                }

                else -> {
                    itemBooksBinding.tvPrice.text = APP.formatString(
                        R.string.subscribe_price_per_week, renewCoinV2.showAmount)
                }
            }

            // The struck-through base price shows only when it differs from the current price. For
            // example, showAmount "4.99" with baseShowAmount "9.99" shows 9.99 crossed out, while
            // equal amounts hide it.
            itemBooksBinding.tvPriceBase.isVisible =
                renewCoinV2.showAmount != renewCoinV2.baseShowAmount
            itemBooksBinding.tvPriceBase.paint.flags =
                itemBooksBinding.tvPriceBase.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            itemBooksBinding.tvBundleValue.text = APP.formatString(
                R.string.subscribe_bundle_value, renewCoinV2.showTotalGiftAmount)
            itemBooksBinding.tvDescCoin.text = APP.formatString(
                R.string.subscribe_desc_coins, renewCoinV2.showCurrentGiftAmount)
            itemBooksBinding.tvDescIvoucher.text = APP.formatString(
                R.string.subscribe_desc_vouchers, renewCoinV2.showEverydayGiftAmount)
            // Each button captures its own plan, so a tap buys that plan's feeId at its
            // actualDolar price.
            itemBooksBinding.llActionBtn.setOnClickListener {
                onCoinItemClick(renewCoinV2, it)
            }
            binding.listContainer.addView(itemBooksBinding.root)
        }
    }

    /**
     * 已订阅模式：处理顶部 topGroup、已订阅大礼包条目、换绑方案条目
     */
    private fun bindSubscribedState(
        body: RenewCoinsBody,
        matchedCoin: RenewCoinV2?,
        otherCoin: RenewCoinV2?
    ) {
        binding.topGroup.visibility = View.GONE

        // 加载已订阅大礼包
        addSubscribedItem(matchedCoin, body)

        // 加载换绑方案
        addChangePlanItem(otherCoin)
    }

    private fun addSubscribedItem(
        matchedCoin: RenewCoinV2?,
        body: RenewCoinsBody
    ) {
        // Without a matched plan, no subscribed item is added.
        if (matchedCoin == null) return
        val booksBinding =
            FragmentSubscribeV2ItemSubscribedBinding.inflate(
                layoutInflater,
                binding.listContainer,
                false
            )
        when (matchedCoin.productType) {
            0 ->
                booksBinding.ivBundle.setImageResource(R.drawable.icon_subscribe_weekly)

            1 ->
                booksBinding.ivBundle.setImageResource(R.drawable.icon_subscribe_monthly)
        }
        booksBinding.tvCoins.text = "${matchedCoin.showCurrentGiftAmount} ${APP.getString(R.string.icoins)}"
        booksBinding.tvReceivedOn.text = APP.formatString(
            R.string.subscribe_receive_on, body.userRenewInfo?.buyTimeShow ?: "")
        booksBinding.tvVouchers.text = "${matchedCoin.showEverydayGiftAmount} ${APP.getString(R.string.fee_vouchers)}"
        booksBinding.tvExpireDate.text = APP.formatString(
            R.string.subscribe_expire_time, body.userRenewInfo?.expireTimeShow ?: "")

        // 绑定大礼包开关
        pushSwitch = booksBinding.switchNotify
        val switchOn = ConfigSwitch.isNotificationEnabled()
        var pushVal = mmkv?.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1)
        // The first visit, with nothing stored, counts as on: the value is saved and the on state
        // is reported to the server once.
        if (pushVal != null && pushVal == -1) {
            pushVal = 1
            mmkv?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", true)
            viewModel.renewCoin(true)
        }
        // The listener is cleared before the initial isChecked is set, so that setup value does
        // not trigger onPushSwitchChanged.
        booksBinding.switchNotify.setOnCheckedChangeListener(null)
        booksBinding.switchNotify.setTag(R.id.tag_is_report_to_server, true)
        booksBinding.switchNotify.isChecked = switchOn && (pushVal != null && pushVal == 1)
        booksBinding.switchNotify.setOnCheckedChangeListener { buttonView, isChecked ->
            onPushSwitchChanged(buttonView, isChecked)
        }
        binding.listContainer.addView(booksBinding.root)
    }

    private fun onPushSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A missing or non-Boolean tag counts as false, the same as the programmatic update in
        // onResume.
        val shouldReport = buttonView.getTag(R.id.tag_is_report_to_server) as? Boolean == true
        // With system notifications on, the stored value follows the switch (1 or 0).
        if (ConfigSwitch.isNotificationEnabled()) {
            mmkv?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", if (isChecked) 1 else 0)
        } else {
            // With system notifications off, 1 is stored whatever the switch shows, and a
            // user-made change opens the notification settings. On return, onResume then shows the
            // switch as checked.
            mmkv?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", 1)
            if (shouldReport) {
                ConfigSwitch.openNotificationSettings(activity)
            }
        }
        // Only user-made changes are reported to the server.
        if (shouldReport) {
            viewModel.renewCoin(isChecked)
        }
        // Posted so the tag goes back to true after the current change is handled, which makes
        // later user toggles report again.
        APP.post {
            resetReportTag(buttonView)
        }
    }
    private fun resetReportTag(buttonView: CompoundButton) {
        buttonView.setTag(R.id.tag_is_report_to_server, true)
    }

    private fun addChangePlanItem(otherCoin: RenewCoinV2?) {
        if (otherCoin == null) return

        val itemBinding = FragmentSubscribeV2ItemChangePlanBinding.inflate(
            layoutInflater,
            binding.listContainer,
            false
        )
        // A type other than 0 or 1 leaves the icon and button text unset.
        when (otherCoin.productType) {
            0 -> {
                itemBinding.ivBundle.setImageResource(R.drawable.icon_subscribe_weekly)
                itemBinding.mbtnAction.text = APP.formatString(
                    R.string.subscribe_price_per_week, otherCoin.showAmount)
            }

            1 -> {
                itemBinding.ivBundle.setImageResource(R.drawable.icon_subscribe_monthly)
                itemBinding.mbtnAction.text = APP.formatString(
                    R.string.subscribe_price_per_monthly, otherCoin.showAmount)
            }
        }
        itemBinding.tvDescCoin.text = APP.formatString(
            R.string.subscribe_desc_coins, otherCoin.showCurrentGiftAmount)
        itemBinding.tvDescIvoucher.text = APP.formatString(
            R.string.subscribe_desc_vouchers, otherCoin.showEverydayGiftAmount)
        // Changing plan goes through the subscription flow instead of the quick-pay path used for
        // new purchases.
        itemBinding.mbtnAction.setOnClickListener { onChangePlanClick(otherCoin, it) }
        binding.listContainer.addView(itemBinding.root)
    }

    // ── 事件处理 ────────────────────────────────────────────────────────

    private fun onCoinItemClick(renewCoinV2: RenewCoinV2, v: View) {
        // The price is passed as the string form of actualDolar.
        GooglePayManager.getInstance().startPayQuick(true, renewCoinV2.feeId, renewCoinV2.actualDolar.toString())
    }

    private fun onChangePlanClick(data: RenewCoinV2, v: View) {
        GooglePayManager.getInstance().startSubscriptionFlow(data.feeId, data.actualDolar.toString())
    }

    private fun onCloseClick(v: View) {
        activity?.finish()
    }

    private fun onRetryClick(v: View) {
        // The view model does the reload; the result is handled by onBodyLoaded.
        viewModel.loadCoinsDelayed()
    }

    // ── 工具方法 ─────────────────────────────────────────────────────────

    private fun onScrollChanged(
        offset: Int,
        titleBg: Drawable,
        evaluator: ColorEvaluator,
        @ColorInt normalColor: Int,
        @ColorInt scrolledColor: Int,
        binding: FragmentSubscribeV2Binding,
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Fraction of the fade, capped at 1. For example, with offset 264 px and scrollY 132 the
        // fraction is 0.5: background alpha 127 and a color halfway from white to black. At
        // scrollY 0 the bar is transparent with white title text and icon.
        val alpha = (scrollY.toFloat() / offset).coerceAtMost(1f)
        titleBg.alpha = (255 * alpha).toInt()
        val value = evaluator.evaluate(alpha, normalColor, scrolledColor)
        binding.titleText.setTextColor(value)
        // The same interpolated color tints the back icon, so it stays matched with the title
        // text.
        binding.backImage.setColorFilter(value)
    }

    private fun showRetryButton() {
        // The error text doubles as the retry button; bindBody hides it again after a successful
        // load.
        binding.netErrorText.apply {
            visibility = View.VISIBLE
            setOnClickListener { onRetryClick(it) }
        }
    }
}
