/*
 * Drives a reading-screen payment panel that shows the price of the current content, the coin and
 * voucher balances, a horizontal list of recharge tiers, an optional VIP product card, payment-way
 * tabs, promotional banners and a pay button. The host sets activityBase, calls observeData, then
 * reloadRechargeData; the viewModel then fills itemLiveData, the way list and the selected way,
 * and the observers rebind the list, banners and VIP card. Choosing a way triggers selectWay,
 * which fetches a new tier list. Every tier or VIP choice goes through selectCashierItem, which
 * refreshes the title, the earnings text, the button and the top-up-card checkbox. The view
 * registers with SetWrapper on construction, and clear must be called to unregister it and cancel
 * the prize timer.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import api.ActivityRepository
import api.RetainRepository
import app.banner.Banner
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoViewBinding
import com.torbedor.read.kt.batchbuy.BatchBuyDialog
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner
import com.torbedor.read.kt.model.EventRechargeStop
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.read.order.view.FeeRechargeListAdapter
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipProductCashierList
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import app.eventbus.SetWrapper
import app.text2.dpToPx
import floatviewandbanner.FloatViewAndBannerManager
import app.util3.HtmlCompat as HtmlUtil
import backup.UrlRouter
import app.invitation.InvitationPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every constructor ends in the four-argument one, which calls initView, so binding is ready once
 * construction returns; activityBase is lateinit and must be assigned by the host before
 * observeData, clear, setRechargeWayList or a discount-banner click use it.
 */
class RechargePriceInfoView : ConstraintLayout {

    /**
     * Read by refreshBannerOf for the book name and id and by getDefaultSelectedIndex for
     * lessBalance; setPriceInfoView and updateFeeState take their own argument and never assign
     * this field.
     */
    var feeInfo: FeeResultBean? = null
    private var adapter: FeeRechargeListAdapter? = null
    /**
     * Current selection; selectCashierItem is the only writer, and a later call with null
     * arguments re-applies it.
     */
    private var selectedCashierItem: CashierItemType? = null
    /**
     * Kept so the previously selected view can have its selected flag cleared when another view is
     * picked.
     */
    private var selectedView: View? = null
    /**
     * When true, banners are skipped, selectWay calls fetchRechargeWay instead of
     * fetchRechargeList, and requestChargeWays receives false.
     */
    private var inDialogMode = false
    /**
     * Invoked last in onPayClick, after both trace events have been sent.
     */
    var payOnclick: (() -> Unit)? = null
    var selectedRechargeItemCallback: ((CashierItemType) -> Unit)? = null
    var traceShowOrderBannerEventModel: ((String, String) -> Unit)? = null
    var traceClickOrderBannerEventModel: ((String, String) -> Unit)? = null

    /**
     * Both trace callbacks receive the view model on every itemLiveData emission, whether it
     * carries data or null.
     */
    var traceShowPaymentCallBack: ((viewModel: FeeViewModel<RechargeListBean>) -> Unit)? = null
    var traceShowLimitEventModel: ((viewModel: FeeViewModel<RechargeListBean>) -> Unit)? = null

    var traceShowInviteBannerEventModel: ((InvitationEntry?) -> Unit)? = null
    /**
     * Created only by initActivityBanner; while it reports isShowing, refreshBanners returns
     * without touching the other banners.
     */
    var mActivityBannersHelper: InvitationPopup? = null
    /**
     * Set by hasCountdownItem or setLimitCounddown; when true, the prize title leaves out the
     * countdown suffix.
     */
    private var limitCountdown = false
    lateinit var binding: RechargePriceInfoViewBinding
    /**
     * prizeTitle and countdownSuffix must both be non-blank for the prize title to show;
     * clearPrizeText sets both to empty strings.
     */
    private var prizeTitle: CharSequence? = null
    lateinit var activityBase: FragmentActivity
    private var countdownSuffix: String? = null

    /**
     * Owned by this view; its LiveData observers are tied to activityBase and are removed in
     * clear.
     */
    val viewModel = FeeViewModel<RechargeListBean>()
    /**
     * Parsed with toInt in reloadRechargeData, so a non-numeric value throws NumberFormatException
     * there.
     */
    var bookId = "0"
    var fileName = ""
    /**
     * Passed to BatchBuyDialog both as is and reduced by one.
     */
    var chapterId: Int = 1
    /**
     * -1 means no remembered choice, and getDefaultSelectedIndex then computes and caches a
     * default; a tier click stores its index and a VIP click resets this to -1.
     */
    var lastClickedItemIndex = -1
    /**
     * Replaced with a fresh array on every reportCountdownItems call.
     */
    var countdownArray = JSONArray()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attributeSet,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        initView()
    }

    /**
     * 刷新Banner显示 - 优先显示批量购买横幅，否则显示充值横幅
     */
    private fun refreshBanners() {
        // The invitation banner takes priority, so while it is visible neither the discount nor
        // the recharge banner is changed.
        if (mActivityBannersHelper?.isShowing() == true) {
            return
        }
        if (isDiscountBannerShown()) {
            refreshBannerOf()
        } else {
            showRechargeBanner()
        }
    }

    /**
     * 显示批量购买折扣横幅
     */
    private fun refreshBannerOf() {
        // Re-reads the banner data, so if itemLiveData was cleared in the meantime the recharge
        // banner is shown instead.
        val maxDiscountBanner = getMaxDiscount()
        if (maxDiscountBanner == null) {
            showRechargeBanner()
            return
        }
        // When showBanner is false nothing changes, leaving both banners as they were; from
        // refreshBanners this branch is only reached after isDiscountBannerShown returned true.
        if (maxDiscountBanner.showBanner) {
            feeInfo?.fee_info?.let { feeInfoBean ->
                val bookName = feeInfoBean.book_name
                // Only discounts in [0, 1) are shown: 0.8 passes, while 1.0 (no discount) or a
                // negative value hides the banner; this early return leaves the recharge banner
                // untouched.
                if (bookName.isNullOrBlank() || maxDiscountBanner.maxDiscount >= 1f || maxDiscountBanner.maxDiscount < 0f) {
                    binding.discountBanner.visibility = View.GONE
                    return
                }
                // INVISIBLE rather than GONE keeps the recharge banner's space, so the discount
                // banner can sit over it without the layout jumping.
                binding.rechargeBanner.visibility = View.INVISIBLE
                binding.discountBanner.setData(feeInfoBean.book_name, maxDiscountBanner.getMaxDiscountStr())
                binding.discountBanner.visibility = View.VISIBLE
                binding.discountBanner.setOnClickListener {
                    traceClickOrderBannerEventModel?.invoke(maxDiscountBanner.getMaxDiscountStr(), "bulk_charge")
                    // Opens batch buying for the book in feeInfo, passing the current chapter and
                    // the one before it.
                    BatchBuyDialog
                        .show(
                            activityBase,
                            feeInfoBean.book_id,
                            chapterId,
                            chapterId - 1,
                            fileName
                        )
                }
                // The show event is sent each time the banner is bound, so repeated refreshes
                // report repeated impressions.
                traceShowOrderBannerEventModel?.invoke(maxDiscountBanner.getMaxDiscountStr(), "bulk_charge")
            }
        }
    }

    /**
     * 是否显示批量购买横幅
     */
    private fun isDiscountBannerShown(): Boolean {
        // No data yet or no maxDiscountBanner gives false, which sends refreshBanners to the
        // recharge banner.
        return getMaxDiscount()?.showBanner ?: false
    }

    /**
     * Builds a two-colour HTML title from the first entry's title and sub_title; a null or empty
     * list gives empty text, which getRechargeTitle treats as blank and replaces with the default
     * label.
     */
    private fun getFirstTextRechargeTitle(): CharSequence {
        var des: CharSequence = ""
        FloatViewAndBannerManager.getNonDeletedItemsTemplate17(16)
            ?.let {
                if (it.isNotEmpty() && it[0] != null) {
                    var colorAdResult = "<font color='#372D2C'>" + it[0].title + "</font>"
                    colorAdResult += " "
                    colorAdResult += "<font color='#FF7373'> " + it[0].sub_title + "</font>"
                    des = Html.fromHtml(colorAdResult.toString())
                }
            }
        return des
    }

    /**
     * 获取最大折扣横幅信息
     */
    private fun getMaxDiscount(): MaxDiscountBanner? {
        // Null until the first successful emission of itemLiveData.
        return viewModel.itemLiveData.value?.maxDiscountBanner
    }

    /**
     * 领奖倒计时标题，前缀文字与奖励文字分别着色
     */
    private fun getTitleContentInPrize(): CharSequence? {
        var result: CharSequence? = null
        // After clearPrizeText both fields are empty, so this returns null and getRechargeTitle
        // falls through to the banner or default title.
        if (!prizeTitle.isNullOrBlank() && !countdownSuffix.isNullOrBlank()) {
            val sb = StringBuilder(APP.getString(R.string.retain_person_text))
            sb.append(prizeTitle)
            if (!limitCountdown) {
                sb.append(countdownSuffix)
            }
            sb.append(" ")
            // The prefix gets the first colour and the prize text the second; prizeTitle always
            // starts with a space from setTitleContentInPrize, so the character at colorStartPos
            // is that space.
            val colorStartPos = APP.getString(R.string.retain_person_text).length
            val spannable = SpannableStringBuilder(sb)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                0, colorStartPos + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF5050")),
                colorStartPos, sb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            result = spannable
        }
        return result
    }

    /**
     * A VIP product shows its own price text or the default buy label; a charge tier starts an
     * asynchronous prize request that sets the button later.
     */
    private fun setBtnActionText(item: CashierItemType?) {
        item?.let {
            when (it) {
                is VipProductCashier -> {
                    val priceShow = it.priceShow
                    if (priceShow.isNullOrBlank()) {
                        setButtonText(APP.getString(R.string.btn_fee_buy_coins))
                    } else {
                        setButtonText(priceShow)
                    }
                }
                is ChargeBean -> {
                    // Fires a network request on every tier selection, so the button text is only
                    // updated when the response or failure arrives.
                    getRetainReceivePrize()
                }
            }
        }
    }

    /**
     * The plain button and the activity layout are exclusive: this shows the button and hides the
     * layout, while showActivityButton does the opposite.
     */
    private fun setButtonText(string: String) {
        binding.btnAction.visibility = View.VISIBLE
        binding.btnAction.text = string
        binding.layoutActivie.visibility = View.GONE
    }

    private fun setCanGetInfo(item: CashierItemType?) {
        // The text depends on the top-up card checkbox, which is why setTopUpCard passes a
        // callback that re-runs this on every toggle.
        binding.tvCanGet.text = if (item is ChargeBean) {
            viewModel.buildPriceText(item, binding.cbTopUpCard.isChecked)
        } else {
            ""
        }
    }

    private fun setRechargeLoadError(isError: Boolean) {
        // True only when neither the tier list nor the VIP list has entries, so the loading or
        // error text shows only when there is nothing else to display.
        val hasRechargeData = !(
                viewModel.itemLiveData.value?.items?.isNotEmpty() == true ||
                        viewModel.itemLiveData.value?.vip_product_cashier_list?.list?.isNotEmpty() == true
                )
        binding.tvChargeLoading.visibility = if (hasRechargeData) View.VISIBLE else View.GONE
        if (binding.tvChargeLoading.visibility == View.VISIBLE) {
            binding.tvChargeLoading.text = APP.getString(
                if (isError) R.string.subscription_redeem_error_tips else R.string.tip_loading)
            // The retry listener is attached only in the error case, and it stays on the view
            // after a later successful load.
            if (isError) {
                binding.tvChargeLoading.setOnClickListener {
                    binding.tvChargeLoading.text = APP.getString(R.string.tip_loading)
                    reloadRechargeData()
                }
            }
        }
    }

    /**
     * 设置是否使用充值卡的选择框
     */
    private fun setTopUpCard(c: CashierItemType?) {
        // Re-computes the earnings text whenever the checkbox changes, or once right away when the
        // box is hidden.
        val callback = {
            setCanGetInfo(c)
        }
        if (c is ChargeBean) {
            if (c.canUserTopUpCard()) {
                val textFormat = resources.getString(R.string.use_top_up_card_tip_in_read)
                // The ratio is turned into a whole percentage by truncation, e.g. 0.35 becomes 35
                // and 0.355 also becomes 35.
                val desConversionRatio = (c.mUseVoucherPrice * 100).toInt()
                val text = String.format(textFormat, desConversionRatio, c.topupCardIVouchers)
                setAutoBuyCheckbox(true, HtmlUtil.fromHtml(text), callback)
            } else {
                setAutoBuyCheckbox(false, null, callback)
            }
        } else if (c is VipProductCashier) {
            setAutoBuyCheckbox(false, null, callback)
        }
    }

    /**
     * EventBus handler, called on the main thread; it works only while the view is registered
     * between initView and clear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventRechargeStop(event: EventRechargeStop) {
        adapter?.markNeedsRebind()
    }

    fun hideAutoBuy() {
        binding.tvAutoBuy.visibility = View.INVISIBLE
    }

    fun isLimitCountdown(): Boolean {
        return limitCountdown
    }

    /**
     * Checks whether we have recharge data.
     */
    fun hasRechargeData(): Boolean {
        // True once itemLiveData has held a non-null value.
        return viewModel.itemLiveData.value != null
    }

    /**
     * Unregisters and stops the timer at once, but removes the observers in a posted runnable, so
     * they are detached on a later pass of the main loop.
     */
    fun clear() {
        SetWrapper.unregister(this)
        cancelCountdownTimer()
        post {
            viewModel.itemLiveData.removeObservers(activityBase)
            viewModel.getWayListLiveData().removeObservers(activityBase)
            viewModel.getSelectedWayLiveData().removeObservers(activityBase)
        }
    }

    /**
     * 充值横幅
     */
    fun showRechargeBanner() {
        // Only the first banner entry is displayed, but clicks look the position up in the full
        // list.
        val itemsTemplate16 = FloatViewAndBannerManager.getAllNonDeletedItems(16)
        if (itemsTemplate16.isNullOrEmpty()) {
            binding.rechargeBanner.visibility = View.GONE
            return
        }
        itemsTemplate16.take(1).let {
            binding.rechargeBanner.visibility = View.VISIBLE
            binding.discountBanner.visibility = View.GONE
            binding.rechargeBanner.setDatas(it)
            // A click reports the image url and id, then routes the entry's native_url with the
            // source tag "banner".
            binding.rechargeBanner.setOnBannerItemClickListener { position ->
                if (position >= 0 || itemsTemplate16.size > position) {
                    val bean = itemsTemplate16[position]
                    traceClickOrderBannerEventModel?.invoke(bean.img_url, bean.id.toString())
                    UrlRouter.route(bean.native_url, "banner")
                }
            }
            // The show event always reports the first entry, the only one passed to setDatas.
            traceShowOrderBannerEventModel?.invoke(it[0].img_url, it[0].id.toString())
        }
    }

    fun showFallbackButtonText() {
        // Uses the first entry's title and sub_title for the activity button, or the default buy
        // label when there is none.
        val activityInfo = FloatViewAndBannerManager.getNonDeletedItemsTemplate18(16)
        if (activityInfo.isNullOrEmpty() || activityInfo.isEmpty()) {
            setButtonText(APP.getString(R.string.btn_fee_buy_coins))
        } else {
            if (activityInfo.size > 0) {
                showActivityButton(activityInfo[0].title, activityInfo[0].sub_title)
            }
        }
    }

    /**
     * getLocationOnScreen fills [x, y], and only the y coordinate of the scroll container is
     * returned.
     */
    fun getContainerViewY(): Int {
        val point = intArrayOf(0, 0)
        binding.nsvContainer.getLocationOnScreen(point)
        return point[1]
    }

    /**
     * 充值方式列表
     */
    fun getListRechargeWayWrapV2(): List<RechargeWayWrapV2>? {
        return viewModel.getWayListLiveData().value?.recharge_list
    }

    /**
     * Retrofit delivers these callbacks on the Android main thread, so they can update views
     * directly.
     */
    fun getRetainReceivePrize() {
        RetainRepository().fetchActivityPrizes().enqueue(object : Callback<Result<ActivityPrizeInfo>> {
            override fun onFailure(call: Call<Result<ActivityPrizeInfo>>, t: Throwable) {
                showFallbackButtonText()
            }

            override fun onResponse(
                call: Call<Result<ActivityPrizeInfo>>,
                response: Response<Result<ActivityPrizeInfo>>
            ) {
                // The prize data is nested in the body of the Result wrapper; a missing body or
                // prize leaves rechargeText null.
                val prizeInfo = response.body()?.body
                val rechargeText = prizeInfo?.receivePrize?.personRechargeText
                // When recharge text exists, an available activity entry wins; otherwise the
                // button shows the recharge label with rechargeText as its subtitle.
                if (!rechargeText.isNullOrEmpty() && !TextUtils.isEmpty(rechargeText)) {
                    val activityInfo = FloatViewAndBannerManager.getNonDeletedItemsTemplate18(16)
                    if (activityInfo.isNullOrEmpty()) {
                        showActivityButton(APP.getAppContext().resources.getString(R.string.fee_recharge), rechargeText)
                        return
                    } else {
                        if (activityInfo.size > 0) {
                            showActivityButton(activityInfo[0].title, activityInfo[0].sub_title)
                        }
                    }
                } else {
                    showFallbackButtonText()
                }
            }
        })
    }

    /**
     * 用户选择的充值方式
     */
    fun getSelectRechargeWay(): RechargeWayWrapV2? {
        return viewModel.getSelectedWayLiveData().value
    }

    /**
     * vip 商品
     */
    fun getVipProductCashier(): VipProductCashier? {
        return viewModel.itemLiveData.value?.getVipProductCashier()
    }

    /**
     * Each call adds another set of observers bound to activityBase, so it should run once per
     * activityBase after that field is set.
     */
    fun observeData() {
        viewModel.itemLiveData.observe(activityBase) {
            if (it != null) {
                // The tier list is bound first so the default index is settled before banners and
                // the VIP card, which may select the VIP item when the tier list is empty.
                bindViewModel(viewModel)
                if (!inDialogMode) {
                    refreshBanners()
                }
                // hasCountdownItem also sets limitCountdown; with a null items list the flag stays
                // as it was and null is passed on, which bindVipProductList treats like false.
                val isCountDownItem =
                    viewModel.itemLiveData.value?.items?.let { items -> hasCountdownItem(items) }
                bindVipProductList(viewModel.itemLiveData.value?.vip_product_cashier_list, isCountDownItem)
                setRechargeLoadError(false)
                traceShowPaymentCallBack?.invoke(viewModel)
                traceShowLimitEventModel?.invoke(viewModel)
            } else {
                // Exceptions from showing the error state or from the trace callbacks are
                // swallowed here.
                kotlin.runCatching {
                    setRechargeLoadError(true)
                    traceShowPaymentCallBack?.invoke(viewModel)
                    traceShowLimitEventModel?.invoke(viewModel)
                }
            }
            // Any emission, success or failure, re-enables the controls that the selected-way
            // observer disabled.
            binding.paymentTabLayout.isEnabled = true
            binding.btnAction.isEnabled = true
            binding.layoutActivie.isEnabled = true
        }

        viewModel.getWayListLiveData().observe(activityBase) {
            if (it == null) {
                runCatching {
                    setRechargeLoadError(true)
                }
            } else {
                // Recent ways are refreshed before the tabs are rebuilt so the tabs reflect them.
                viewModel.refreshRecentWays()
                setRechargeWayList(viewModel)
                // Stored in a shared static field of ShowPayEvent, so the last bound list is
                // visible beyond this view.
                ShowPayEvent.rechargeList = it.recharge_list
                setRechargeLoadError(false)
            }
        }

        // Choosing a way disables the tabs and pay buttons until itemLiveData emits again, then
        // fetches that way's tier list through selectWay.
        viewModel.getSelectedWayLiveData().observe(activityBase) {
            if (it != null) {
                binding.paymentTabLayout.isEnabled = false
                binding.btnAction.isEnabled = false
                binding.layoutActivie.isEnabled = false
                setRechargeWayList(viewModel)
                selectWay(it.way.id)
            }
        }
    }

    fun initView() {
        SetWrapper.register(this)
        binding = RechargePriceInfoViewBinding.inflate(LayoutInflater.from(context), this)
        // Caps the scroll area at three quarters of the screen minus 140dp; e.g. a 2400 px display
        // at density 3 gives 1800 - 420 = 1380 px.
        binding.nsvContainer.setMaxHeight(DeviceInfor.DisplayHeight() * 3 / 4 - dpToPx(140))
        binding.tvChargeLoading.visibility = View.GONE
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.layoutActivie.setOnClickListener { onPayClick() }
        binding.btnAction.setOnClickListener { onPayClick() }
        // Pay buttons start disabled when no way is selected and are enabled by the next
        // itemLiveData emission.
        if (viewModel.getSelectedWayLiveData().value == null) {
            binding.btnAction.isEnabled = false
            binding.layoutActivie.isEnabled = false
        }
        // In night mode the default tint from the layout is kept.
        if (!APP.isNightMode()) {
            binding.btnAction.backgroundTintList = ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
            binding.layoutActivie.backgroundTintList = ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
        }
    }

    /**
     * 点击充值按钮：上报点击事件后执行支付回调
     */
    private fun onPayClick() {
        // Click trace keys: b is the book, c the chapter, i the item id and r the recharge type.
        val map = HashMap<String, String>()
        map["b"] = bookId
        map["c"] = chapterId.toString()
        val item = selectedCashierItem
        if (item != null) {
            map["i"] = if (item is VipProductCashier) item.productId else if (item is ChargeBean) item.mID else ""
            // A VIP item reports "36"; a charge tier reports the selected way id, and with no
            // selected way Kotlin's null toString gives the string "null"; with no item, r is left
            // out.
            map["r"] = if (item is VipProductCashier) "36" else viewModel.getSelectedWayLiveData().value?.way?.id.toString()
        } else {
            map["i"] = ""
        }
        traceReadEvent("read_recharge_click", map)

        // Separate pay trace with inner and outer item ids; with no selection only the "from" key
        // is sent.
        val payMap = HashMap<String, String>()
        val payItem = selectedCashierItem
        if (payItem != null) {
            if (payItem is ChargeBean) {
                payMap["inner_item_id"] = payItem.mID
                payMap["outer_item_id"] = payItem.mFeeID
                payMap["recharge_type"] = viewModel.getSelectedWayLiveData().value?.way?.id.toString()
            } else if (payItem is VipProductCashier) {
                payMap["inner_item_id"] = payItem.productId
                payMap["outer_item_id"] = payItem.externalProductId
                payMap["recharge_type"] = "36"
            }
        }
        payMap["from"] = "reading"
        tracePayEvent("pay_click", payMap)
        payOnclick?.invoke()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventInviteCloseRechargeBanner(event: EventInviteCloseRechargeBanner?) {
        // Reloads the invitation after three seconds unless the banner was closed by the user or
        // the view is in dialog mode.
        if (!APP.bannerClosed && !inDialogMode) {
            // 延迟 3 秒刷新邀请横幅
            APP.getCurrHandler().postDelayed({ mActivityBannersHelper?.loadInvitation() }, 3000L)
        }
    }

    fun isAutoBuyChecked(): Boolean {
        return binding.cbTopUpCard.isChecked
    }

    fun setInDialogMode(inDialogMode: Boolean) {
        this.inDialogMode = inDialogMode
    }

    fun setPriceInfoBack(isInRead: Boolean) {
        if (isInRead) {
            binding.topBackView.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.topBackView.setBackgroundColor(APP.getColor(R.color.color_FFF6F6F6))
        }
    }

    /**
     * 购买的商品信息
     */
    fun setPriceInfoView(feeInfo: FeeResultBean?) {
        // A null argument leaves the previous price and balance text on screen.
        if (feeInfo == null) {
            return
        }
        feeInfo.fee_info?.let {
            binding.tvBalanceCoins.text = "${it.coin_balance} ${APP.getString(R.string.icoins)}"
            binding.tvBalanceIvouchers.text =
                "${it.vouchers_balance} ${APP.getString(R.string.fee_vouchers)}"
            // Whether the content is free is decided by price, but the shown amount is realPrice.
            binding.tvPriceValue.text = if (it.price > 0) {
                "${feeInfo.realPrice} ${APP.getString(R.string.icoins)}"
            } else {
                APP.getString(R.string.free)
            }

            // The original price is struck through only when realPrice is lower, e.g. realPrice 80
            // and original_price 100 shows "100" crossed out next to "80".
            if (feeInfo.realPrice < it.original_price) {
                binding.tvDeletePrice.visibility = View.VISIBLE
                binding.tvDeletePrice.text = "${it.original_price}${APP.getString(R.string.icoins)}"
                binding.tvDeletePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.tvDeletePrice.visibility = View.GONE
            }
        }

        val couponText = feeInfo.couponText
        if (couponText.isNullOrBlank()) {
            binding.tvCoupon.visibility = GONE
        } else {
            binding.tvCoupon.visibility = VISIBLE
            binding.tvCoupon.text = "${APP.getString(R.string.label_coupons)}${feeInfo.couponText}"
        }
    }

    fun setRechargeTitle(item: CashierItemType?) {
        setRechargeTitle(getRechargeTitle(item))
    }

    fun setRechargeWayList(viewModel: FeeViewModel<RechargeListBean>) {
        // When the view model hides recharge ways, the whole payment-way group is hidden and the
        // tabs are not rebound.
        if (!viewModel.isRechargeVisible()) {
            binding.gpPaymentWay.visibility = View.GONE
            return
        }
        binding.gpPaymentWay.visibility = View.VISIBLE
        binding.paymentTabLayout.bindRechargeWay(activityBase, viewModel)
    }

    /**
     * 设置领奖倒计时标题
     */
    fun setTitleContentInPrize(receivePrize: ReceivePrize?) {
        // A null prize keeps the current prize text, but the title is still refreshed below.
        if (receivePrize != null) {
            // countDownNum is in seconds; e.g. 90 becomes a 90000 ms timer and a suffix built from
            // 90000 ms.
            if (receivePrize.countDownNum > 0L) {
                val rechargeText = receivePrize.rechargeText
                // Blank recharge text gives a single space, which getTitleContentInPrize treats as
                // blank, so no prize title appears even while the timer runs.
                prizeTitle = if (rechargeText.isNullOrBlank()) {
                    " "
                } else {
                    " ${rechargeText.trim()} "
                }
                countdownSuffix = "(${Util.getCountdownTimeText(receivePrize.countDownNum * 1000L)})"
                startPrizeCountdown(receivePrize.countDownNum * 1000L)
            } else {
                clearPrizeText()
            }
        }
        setRechargeTitle(selectedCashierItem)
    }

    fun setVoucherView(voucher: Int) {
        binding.tvBalanceIvouchers.text = "$voucher ${APP.getString(R.string.fee_vouchers)}"
    }

    fun reloadRechargeData() {
        // The numeric book id is passed as the source type before requesting payment ways;
        // inDialogMode decides the flag passed with the request.
        viewModel.setSourceType(bookId.toInt())
        viewModel.requestChargeWays(!inDialogMode)
    }

    fun cancelCountdownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun notifyPaymentCallBack() {
        traceShowPaymentCallBack?.invoke(viewModel)
    }

    /**
     * Scrolls to the remembered or default tier, or to the first position when no data has
     * arrived.
     */
    fun refreshAdapterFee() {
        viewModel.itemLiveData.value?.let { value ->
            adapter?.let { listAdapter ->
                listAdapter.scrollTo(getDefaultSelectedIndex(feeInfo, value))
            }
        } ?: run {
            adapter?.scrollTo(0)
        }
    }

    fun isInDialogMode(): Boolean {
        return inDialogMode
    }

    fun setLimitCounddown(w1: Boolean) {
        limitCountdown = w1
    }

    private fun clearPrizeText() {
        prizeTitle = ""
        countdownSuffix = ""
    }

    /**
     * The first call caches the computed default; later calls reuse the last index clamped to the
     * list end, e.g. cached 5 with 3 items gives 2, and an empty list gives -1.
     */
    private fun getDefaultSelectedIndex(feeInfo: FeeResultBean?, viewModel: RechargeListBean): Int {
        val index: Int
        if (lastClickedItemIndex < 0) {
            index = computeDefaultIndex(feeInfo, viewModel)
            lastClickedItemIndex = index
        } else {
            index = lastClickedItemIndex.coerceAtMost(viewModel.items.size - 1)
        }
        return index
    }

    /**
     * Takes the later of the server default and the first tier above the missing balance, e.g.
     * defaultIndex 2 and index 1 gives 2; without feeInfo it is 0.
     */
    private fun computeDefaultIndex(feeInfo: FeeResultBean?, viewModel: RechargeListBean): Int {
        if (feeInfo == null) return 0
        return viewModel.getIndexGreaterThenPrice(feeInfo.lessBalance).let { indexOfReadPrice ->
            if (viewModel.defaultIndex > indexOfReadPrice) viewModel.defaultIndex
            else indexOfReadPrice
        }
    }

    /**
     * Resets limitCountdown and sets it again if any tier has a running countdown, stopping at the
     * first one found.
     */
    fun hasCountdownItem(chargeBeans: List<ChargeBean>): Boolean {
        var hasCountdown = false
        limitCountdown = false
        for (chargeBean in chargeBeans) {
            if (chargeBean.mCountDown > 0) {
                limitCountdown = true
                hasCountdown = true
                break
            }
        }
        return hasCountdown
    }

    /**
     * Only the first cashier entry is shown, and it is cast to VipProductCashier, so any other
     * type there throws ClassCastException.
     */
    private fun bindVipProductList(vipProductCashierList: VipProductCashierList?, limitCountdown: Boolean?) {
        val cashierList = vipProductCashierList?.list
        if (!cashierList.isNullOrEmpty()) {
            binding.vipItem.visibility = View.VISIBLE
            // A running tier countdown switches the VIP card to its limit-price style and
            // background.
            if (limitCountdown == true) {
                binding.vipItem.setLimitPrice(true)
                binding.vipItem.setBackgroundResource(R.drawable.bg_vip_unselect_recharge_item_in_read_gradient)
            } else {
                binding.vipItem.setLimitPrice(false)
                binding.vipItem.setBackgroundResource(R.drawable.bg_recharge_item_in_read_gradient)
            }
            binding.vipItem.bindData(cashierList[0] as VipProductCashier, limitCountdown) { item, view ->
                selectedRechargeItemCallback?.invoke(item)
                // Clearing the remembered tier index makes the next getDefaultSelectedIndex
                // recompute the default.
                lastClickedItemIndex = -1
                val map = HashMap<String, String>().apply {
                    put("b", bookId)
                    put("c", chapterId.toString())
                    put("r", if (item is VipProductCashier) "36" else viewModel.getSelectedWayLiveData().value?.way?.id.toString())
                    put("i", if (item is VipProductCashier) item.productId else if (item is ChargeBean) item.mID else "")
                }
                traceReadEvent("read_choose_recharge_item", map)
                selectCashierItem(item, view)
            }

            // 没有普通充值档位时默认选中 vip 商品
            if (viewModel.itemLiveData.value?.items.isNullOrEmpty()) {
                binding.vipItem.isSelected = true
                selectedRechargeItemCallback?.invoke(cashierList[0])
                val map = HashMap<String, String>().apply {
                    put("b", bookId)
                    put("c", chapterId.toString())
                    put("r", "36")
                    put("i", (cashierList[0] as VipProductCashier).productId)
                }
                traceReadEvent("read_choose_recharge_item", map)
                selectCashierItem(cashierList[0], binding.vipItem)
            }
            else{
                binding.vipItem.isSelected = false
            }
        }
    }

    fun bindViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        viewModel.itemLiveData.value?.let { bindRechargeList(it) }
    }

    /**
     * Null arguments skip updating the selection and only re-apply the current item; picking
     * another view clears the previous view's selected flag.
     */
    fun selectCashierItem(item: CashierItemType?, view: View?) {
        if (item != null && view != null) {
            if (selectedView != view) {
                selectedView?.isSelected = false
            }
            selectedCashierItem = item
            selectedView = view
        }
        selectedCashierItem?.let {
            val showSubsidyBanner = it is VipProductCashier
            // Switching between a VIP product and a tier flips the Google-Pay-only flag and
            // rebuilds the way tabs; repeated picks of the same kind skip the rebuild.
            if (showSubsidyBanner != viewModel.isGooglePayOnly()) {
                viewModel.setGooglePayOnly(showSubsidyBanner)
                setRechargeWayList(viewModel)
            }
            setCanGetInfo(it)
            setBtnActionText(it)
            setRechargeTitle(it)
            // The top-up checkbox is updated 100 ms later, after the other views have been
            // refreshed.
            APP.runDelayed(100) { setTopUpCard(it) }
        }
    }

    /**
     * Binds recharge items to UI.
     */
    private fun bindRechargeList(c: RechargeListBean) {
        val items = c.items
        // Countdown reporting runs on every bind, so each new list emission may send another
        // report.
        reportCountdownItems(items)
        val chargeList = binding.chargeList
        chargeList.setHasFixedSize(true)
        // The layout manager and adapter are created once and reused; the listeners below are
        // re-assigned on every bind so they see the newest list c.
        if (chargeList.layoutManager == null) {
            chargeList.layoutManager = LinearLayoutManager(chargeList.context, LinearLayoutManager.HORIZONTAL, false)
        }
        if (adapter == null) {
            val context = chargeList.context
            adapter = FeeRechargeListAdapter(context, true, chargeList)
            chargeList.adapter = adapter
        }
        adapter?.let { adapter ->
            adapter.updateItems(c.items, getDefaultSelectedIndex(feeInfo, c))
            adapter.onItemClickListener = { item, view ->
                val map = HashMap<String, String>().apply {
                    put("b", bookId)
                    put("c", chapterId.toString())
                    put("r", viewModel.getSelectedWayLiveData().value?.way?.id.toString())
                    put("i", if (item is VipProductCashier) item.productId else if (item is ChargeBean) item.mID else "")
                }
                traceReadEvent("read_choose_recharge_item", map)

                selectedRechargeItemCallback?.invoke(item)
                lastClickedItemIndex = c.items.indexOf(item)
                selectCashierItem(item, view)
            }
            // When a tier's countdown ends, the list for the selected way is fetched again.
            adapter.onCountdownFinish = {
                viewModel.getSelectedWayLiveData().value?.way?.let { selectWay(it.id) }
            }
        }
        // The earnings text stays empty until a tier or VIP item is selected.
        binding.tvCanGet.text = ""
    }

    /**
     * Tiers with an active countdown and status 0 are collected for reporting; status 1 posts
     * EventCompleteTaskLimit right away.
     */
    fun reportCountdownItems(chargeBeans: List<ChargeBean>) {
        countdownArray = JSONArray()
        for (chargeBean in chargeBeans) {
            val countDownKey = chargeBean.mCountDownKey
            if (chargeBean.mCountDown > 0) {
                if (chargeBean.mCountDownStatus == 0) {
                    val countdownObject = JSONObject()
                    // With no selected way the whole method returns here, so later tiers are
                    // skipped and nothing is reported.
                    val rechargeType = viewModel.getSelectedWayLiveData().value?.way?.id ?: return
                    countdownObject.put("rechargeType", rechargeType.toString())
                    countdownObject.put("countDownKey", countDownKey)
                    countdownObject.put("chargeIterm", chargeBean.mID)
                    countdownArray.put(countdownObject)
                }
                if (chargeBean.mCountDownStatus == 1) {
                    SetWrapper.post(EventCompleteTaskLimit())
                }
            }
        }
        if (countdownArray.length() == 0) {
            return
        }
        // A successful report posts EventCompleteTaskLimit; a failed request is ignored.
        ActivityRepository().reportCountDown(countdownArray.toString()).enqueue(object: Callback<Result<String>> {
            override fun onResponse(call: Call<Result<String>>, response: Response<Result<String>>) {
                val body = response.body()
                if (body != null && body.isOk) {
                    SetWrapper.post(EventCompleteTaskLimit())
                }
            }

            override fun onFailure(call: Call<Result<String>>, t: Throwable) {}
        })
    }

    /**
     * Priority: a VIP product's titleShow, otherwise for other items the prize countdown title,
     * then the banner text; any blank choice, or a null item, gives the default amount label.
     */
    private fun getRechargeTitle(item: CashierItemType?): CharSequence {
        var title: CharSequence = APP.getString(R.string.label_recharge_amount)
        item?.let {
            title =
                if (it is VipProductCashier) {
                    val titleShow = it.titleShow
                    if (titleShow.isNullOrBlank()) {
                        return title
                    }
                    titleShow
                } else {
                    val titleContent = getTitleContentInPrize()
                    if (!titleContent.isNullOrBlank()) {
                        titleContent
                    } else {
                        val adText = getFirstTextRechargeTitle()
                        if (adText.isBlank()) {
                            return title
                        }
                        adText
                    }
                }
        }
        return title
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * cancelCountdownTimer clears the field first, so a new timer is always created, ticking once
     * a second for l milliseconds.
     */
    private fun startPrizeCountdown(l: Long) {
        cancelCountdownTimer()
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(l, 1000) {
                // At the end the prize text is cleared, so the title falls back to the banner or
                // default text.
                override fun onFinish() {
                    cancelCountdownTimer()
                    clearPrizeText()
                    setRechargeTitle(selectedCashierItem)
                }

                // Each tick rebuilds the suffix from the remaining milliseconds and redraws the
                // title.
                override fun onTick(p0: Long) {
                    countdownSuffix = "(${Util.getCountdownTimeText(p0)})"
                    setRechargeTitle(selectedCashierItem)
                }
            }
        }
        countDownTimer?.start()
    }

    fun showActivityButton(title: String?, subtitle: String?) {
        // A blank title falls back to the plain buy button.
        if (title.isNullOrBlank()) {
            setButtonText(APP.getString(R.string.btn_fee_buy_coins))
        } else {
            binding.btnAction.visibility = View.INVISIBLE
            binding.layoutActivie.visibility = View.VISIBLE
            binding.layoutActivie.setData(title, subtitle)
        }
    }

    /**
     * 充值卡抵用的选择框
     */
    private fun setAutoBuyCheckbox(
        isShow: Boolean,
        info: Spanned?,
        callback: (() -> Unit)?,
    ) {
        binding.cbTopUpCard.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            binding.cbTopUpCard.text = info
            // Each toggle re-runs the callback, which recomputes the earnings text.
            binding.cbTopUpCard.setOnCheckedChangeListener{ _, _ ->
                callback?.invoke()
            }
        } else {
            // The listener is removed before unchecking, so the callback runs exactly once,
            // directly, and not again through the listener.
            binding.cbTopUpCard.setOnCheckedChangeListener(null)
            binding.cbTopUpCard.isChecked = false
            callback?.invoke()
        }
    }

    fun setAutoBuyState(autoState: Boolean, callback: ((check: Boolean) -> Unit)?) {
        // The state is set before the listener is attached, so setting it does not fire the
        // callback.
        binding.tvAutoBuy.isChecked = autoState
        binding.tvAutoBuy.setOnCheckedChangeListener { _, isChecked ->
            callback?.invoke(isChecked)
        }
    }

    /**
     * Unlike setRechargeLoadError, visibility here follows the caller's flag, and the retry action
     * is the caller's callback.
     */
    fun setLoadingState(isShow: Boolean, isErr: Boolean, callback: (() -> Unit)?) {
        binding.tvChargeLoading.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            binding.tvChargeLoading.text = APP.getString(if (isErr) R.string.subscription_redeem_error_tips else R.string.tip_loading)
            if(isErr) {
                binding.tvChargeLoading.setOnClickListener {
                    binding.tvChargeLoading.text = APP.getString(R.string.tip_loading)
                    callback?.invoke()
                }
            }
        }
    }

    fun notifyInviteEntry(invitationEntry: InvitationEntry?) {
        // The invite show event is sent only while the invitation banner is visible.
        if (mActivityBannersHelper?.isShowing() == true) {
            traceShowInviteBannerEventModel?.invoke(invitationEntry)
        }
    }

    /**
     * The argument is used only for the default index; the feeInfo field is not updated.
     */
    fun updateFeeState(feeInfo: FeeResultBean) {
        refreshBanners()
        viewModel.itemLiveData.value?.let {
            adapter?.updateItems(
                it.items,
                getDefaultSelectedIndex(feeInfo, it)
            )
        }
    }

    fun selectWay(id: Int) {
        // Dialog mode fetches the way data, otherwise the tier list, both keyed by the book id.
        if (inDialogMode) {
            viewModel.fetchRechargeWay(id, extraParam = bookId)
        } else {
            viewModel.fetchRechargeList(id, extraParam = bookId)
        }
    }

    fun setRechargeTitle(info: CharSequence) {
        binding.tvChargeTitle.text = info
    }

    fun initActivityBanner() {
        // Skipped once the user has closed the banner, a flag held globally in APP, or when in
        // dialog mode.
        if (APP.bannerClosed.not() && !inDialogMode) {
            mActivityBannersHelper = InvitationPopup(binding.root.context, binding.flBannerContainer, 2)
            mActivityBannersHelper!!.setListener(object : Banner.Listener {
                override fun onShown() {
                    // When the invitation appears it hides the other two banners.
                    binding.rechargeBanner.visibility = View.GONE
                    binding.discountBanner.visibility = View.GONE
                    traceShowInviteBannerEventModel?.invoke(mActivityBannersHelper?.getInvitationEntry())
                }

                override fun onHidden() {}

                override fun onClose() {
                    // Closing sets the global flag, so later initActivityBanner and invite events
                    // skip the banner, then the normal banners are restored.
                    APP.bannerClosed = true
                    if(!isInDialogMode())
                      refreshBanners()
                }
            })
        }
    }
}
