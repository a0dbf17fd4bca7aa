/*
 * Backs the reader's chapter purchase panel: it loads payment ways and recharge product lists
 * through RechargeManager, tracks the chosen way and a short recent-ways list, and builds price
 * text, coupon JSON and click analytics events. Two AtomicBoolean flags allow one ways request and
 * one product-list request at a time, and results reach observers through LiveData posted from
 * viewModelScope coroutines. The show type of the loaded ways list decides what getRechargeWays
 * returns, and the googlePayOnly flag overrides it. The tracing methods send nothing until
 * setFeeData has stored a state with feeInfo.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.Color
import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.statistic.model.ClickReadPageChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadPageReChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayV2
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.viewmodel.BaseViewModel
import reader.fee.FeePreviewState
import reader.fee.ReaderFeeManager
import kotlinx.coroutines.launch
import api.NewUserRechargeManager
import org.json.JSONArray
import app.recharge2.RechargeManager
import app.kit.ActivityStack as TimeUtil
import app.statistic.FromPageHelper
import app.statistic.PageEventTracker
import java.util.concurrent.atomic.AtomicBoolean

class FeeViewModel<T> : BaseViewModel<T, RechargeManager>() {

    /**
     * Guards requestChargeWays. A call made while a ways request is running starts nothing and
     * returns the same LiveData.
     */
    private val loadingWaysFlag = AtomicBoolean(false)

    /**
     * Fee preview state used by traceChargeClick and traceRechargeClick. Both return early while
     * it or its feeInfo is null.
     */
    private var feeData: FeePreviewState? = null
    var source: String = ""

    private val wayListLiveData = MutableLiveData<RechargeWayListV2Wrap?>()
    private val selectedWayLiveData = MutableLiveData<RechargeWayWrapV2?>()
    /**
     * Shared by fetchRechargeList and fetchRechargeWay, so only one of the two requests runs at a
     * time.
     */
    private val fetchingRechargeFlag = AtomicBoolean(false)

    private var rechargeWays: List<RechargeWayWrapV2>? = null
    /**
     * Holds at most three ways, newest first, and is filled only when the show type is 2.
     */
    private var recentWays = arrayListOf<RechargeWayWrapV2>()

    /**
     * Sent as a string to requestChargeWays and written into the choose-way and failure traces.
     */
    private var sourceType = 0
    /**
     * Icoin price that traceRechargeClick reports. traceChargeClick takes its own price parameter
     * instead.
     */
    var price = 0
    private var wayChanged = false
    private var googlePayOnly = false

    /**
     * Replaces rechargeWays with a one-item list holding a way with id 36 named GooglePay.
     * isWaySelected and isRechargeVisible check for that same id.
     */
    private fun setGooglePayWay() {
        rechargeWays = listOf(
            RechargeWayWrapV2(
                RechargeWayV2(
                    0,
                    36,
                    "GooglePay",
                    0,
                    "",
                    ""
                ), 1, R.drawable.topup_type_googlepay
            )
        )
    }

    /**
     * Returns false only when the loaded list has exactly one way, its id is 36 and the show type
     * is 3 or 4. When no list is loaded the count is 0, so the panel stays visible.
     */
    fun isRechargeVisible(): Boolean {
        val wayCount = wayListLiveData.value?.recharge_list?.size ?: 0
        val showType = wayListLiveData.value?.show_type
        var isVisible = true
        if (wayCount >= 0) {
            if (wayCount == 1) {
                val isGooglePay = wayListLiveData.value?.recharge_list?.get(0)?.way?.id == 36
                if (isGooglePay && (showType == 4 || showType == 3)) {
                    isVisible = false
                }
            }
        }

        return isVisible
    }

    // 获取默认的支付方式  google支付
    fun getDefaultWays(): List<RechargeWayWrapV2>? {
        // Returns null until setGooglePayWay or setRechargeWays has stored a list.
        return rechargeWays
    }

    fun getSourceType(): Int {
        return sourceType
    }

    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }

    /**
     * Rebuilds the recent list from the first three loaded ways. When the show type is not 2 the
     * list is only cleared; when no ways are loaded it stays empty.
     */
    fun refreshRecentWays() {
        recentWays.clear()
        if (getShowType() == 2) {
            wayListLiveData.value?.recharge_list?.let { list ->
                if (list.size <= 3) {
                    recentWays.addAll(list)
                } else {
                    recentWays.addAll(list.subList(0, 3))
                }
            }
        }
    }

    fun isGooglePayOnly() = googlePayOnly

    fun isWayChanged() = wayChanged

    fun getWayListLiveData() = wayListLiveData

    fun getShowType(): Int {
        // Falls back to 2 while no ways list is loaded, so the recent-ways behaviour is the
        // default.
        return wayListLiveData.value?.show_type ?: 2
    }


    fun getRecentWays() = recentWays

    fun getSelectedWay(): RechargeWayWrapV2? {
        return selectedWayLiveData.value
    }

    fun getSelectedWayLiveData(): MutableLiveData<RechargeWayWrapV2?> {
        return selectedWayLiveData
    }

    @Suppress("UNCHECKED_CAST")
    fun getRechargeWays(): List<RechargeWayWrapV2>? {
        // googlePayOnly wins over the show type. Show type 1 yields a one-element list holding the
        // current selection, type 2 yields the recent ways, and any other type yields the full
        // loaded list.
        return if (googlePayOnly) {
            getDefaultWays()
        } else {
            when (getShowType()) {
                1 -> {
                    listOf(selectedWayLiveData.value) as List<RechargeWayWrapV2>
                }

                2 -> {
                    getRecentWays()
                }

                3 -> {
                    wayListLiveData.value?.recharge_list
                }

                else -> wayListLiveData.value?.recharge_list
            }
        }
    }

    fun getFeeData(): FeePreviewState? {
        return feeData
    }

    fun setFeeData(feeData: FeePreviewState?) {
        this.feeData = feeData
    }

    fun setWayChanged(wayChanged: Boolean) {
        this.wayChanged = wayChanged
    }

    fun setGooglePayOnly(googlePayOnly: Boolean) {
        this.googlePayOnly = googlePayOnly
    }

    /**
     * Adds a way at the front only if it is not already present, then trims the list to three. For
     * example, with [A, B, C], selecting D gives [D, A, B, C], and removing index 3 leaves [D, A,
     * B]. Reselecting A leaves the order unchanged.
     */
    private fun addRecentWay(ways: RechargeWayWrapV2?) {
        if (getShowType() == 2 && ways != null) {
            if (getRecentWays().none { it == ways }) {
                getRecentWays().add(0, ways)
                if (getRecentWays().size > 3) {
                    getRecentWays().removeAt(3)
                }
            }
        }
    }

    fun setRechargeWays(ways: List<RechargeWayWrapV2>?) {
        this.rechargeWays = ways
    }

    /**
     * Stores the caller's list itself, so later addRecentWay calls change that same list.
     */
    fun setRecentWays(ways: ArrayList<RechargeWayWrapV2>) {
        this.recentWays = ways
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchRechargeList(
        payType: Int,
        source: String = "Organic",
        extraParam: String? = "0"
    ): MutableLiveData<T> {
        // compareAndSet lets only one fetch start. The flag is cleared on both the success path
        // and the failure path; otherwise every later call would be ignored.
        if (fetchingRechargeFlag.compareAndSet(false, true)) {
            viewModelScope.launch {
                runCatching {
                    val result = repository.requestRechargeList(source, payType, extraParam)
                    if (result.isOk()) {
                        val listBean = result.body as RechargeListBean
                        val rewardList = listBean.vip_product_cashier_list?.list
                        // A non-empty vip_product_cashier_list replaces the default ways with the
                        // single GooglePay way before observers receive the body.
                        if (!rewardList.isNullOrEmpty()) {
                            setGooglePayWay()
                        }
                        itemLiveData.postValue(result.body as T)
                    } else {
                        itemLiveData.postValue(null)
                    }
                    fetchingRechargeFlag.set(false)
                }.onFailure {
                    itemLiveData.postValue(null)
                    fetchingRechargeFlag.set(false)
                }
            }
        }

        // Returned at once. Its value arrives later through postValue, and it is null on an error
        // or a failed response.
        return itemLiveData
    }

    fun selectWay(wayWrap: RechargeWayWrapV2) {
        // Compares with the currently held value. postValue updates it asynchronously, so two
        // quick calls can both see the older selection.
        if (wayWrap != selectedWayLiveData.value) {
            wayChanged = true
        }
        selectedWayLiveData.postValue(wayWrap)
        val traceMap = HashMap<String, String>()
        traceMap["b"] = sourceType.toString()
        traceMap["c"] = ""
        traceMap["i"] = wayWrap.way.id.toString()
        traceReadEvent("read_choose_recharge_type", traceMap)
        // Also records the way in the recent list, which has an effect only for show type 2.
        addRecentWay(wayWrap)
    }

    override fun createRepository(): RechargeManager {
        return RechargeManager()
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchRechargeWay(
        payType: Int,
        source: String = "Organic",
        extraParam: String?,
    ): MutableLiveData<T> {
        // Uses the same flag as fetchRechargeList, so this call does nothing while either request
        // is running. Both requests post into the same itemLiveData.
        if (fetchingRechargeFlag.compareAndSet(false, true)) {
            viewModelScope.launch {
                runCatching {
                    val result = repository.requestChargeListPlain(source, payType, extraParam)
                    if (result.isOk()) {
                        itemLiveData.postValue(result.body as T)
                    } else {
                        itemLiveData.postValue(null)
                    }
                    fetchingRechargeFlag.set(false)
                }.onFailure {
                    itemLiveData.postValue(null)
                    fetchingRechargeFlag.set(false)
                }
            }
        }

        return itemLiveData
    }

    fun requestChargeWays(mustDefault: Boolean):
            MutableLiveData<RechargeWayListV2Wrap?> {
        // Only one ways request runs at a time; the flag is reset in both the success and the
        // failure branch.
        if (loadingWaysFlag.compareAndSet(false, true)) {
            viewModelScope.launch {
                runCatching {
                    val result = repository.requestChargeWays(
                        mustDefault,
                        sourceType.toString()
                    )
                    if (result == null) {
                        wayListLiveData.postValue(null)
                    } else {
                        wayListLiveData.postValue(result)
                        // A freshly loaded list counts as unchanged until the user picks a
                        // different way through selectWay.
                        setWayChanged(false)
                        // 默认选中第一个支付方式
                        selectedWayLiveData.postValue(result.recharge_list!![0])
                    }
                    loadingWaysFlag.set(false)
                }.onFailure {
                    // Reached on any thrown error, including a null or empty recharge_list when
                    // the first way is read above. It traces the stack and posts null.
                    traceReadFailEvent(
                        "request_charge_way_fail",
                        sourceType.toString(), null, "0", "0",
                        Log.getStackTraceString(it)
                    )
                    wayListLiveData.postValue(null)
                    loadingWaysFlag.set(false)
                }
            }
        }
        return wayListLiveData
    }

    fun isWaySelected(v: RechargeWayWrapV2?): Boolean {
        // A null way is never selected. In Google Pay only mode, a way counts as selected by its
        // id alone, whatever the current selection is.
        v ?: return false
        return if (this.isGooglePayOnly()) {
            v.way.id == 36
        } else {
            v == this.getSelectedWayLiveData().value
        }
    }

    /**
     * Starts from the bean's vouchers and adds the truncated product of mUseVoucherPrice and
     * iCoins when trialAssessment is true and the top-up card applies. It then adds the new-user
     * activity amount when that activity is enabled. For example, 50 vouchers + 0.1 × 500 coins +
     * 20 gives 120.
     */
    private fun countVouchers(chargeBean: ChargeBean, trialAssessment: Boolean): Int {
        var vouchers = chargeBean.iVouchers
        if (trialAssessment && chargeBean.canUserTopUpCard()) {
            vouchers += (chargeBean.mUseVoucherPrice * chargeBean.iCoins).toInt()
        }
        if (NewUserRechargeManager.isActivityEnabled()) {
            val num2 = NewUserRechargeManager.getActivityAmount()
            vouchers += num2
        }

        return vouchers
    }

    /**
     * Scales, truncates toward zero, then drops the remainder modulo 6. For example, value 100 and
     * discount 0.85 give 85, and 85 − 1 = 84. A negative product such as −85 gives −84, because
     * Kotlin's % keeps the sign of the dividend.
     */
    fun floorToMultipleOfSix(value: Int, discount: Float): Int {
        val v = (discount * value).toInt()
        return v - (v % 6)
    }

    fun parseColorWithAlpha(color: String, alpha: String): Int {
        // Color.parseColor throws IllegalArgumentException if the adjusted string is not a valid
        // color.
        return Color.parseColor("#" + Util.colorChangeAlpha(color, alpha))
    }

    fun resolveBgColor(activityTxt: Activity_BookBrowser_TXT, renderConfig: RenderConfig): Int {
        // When the background image is used, a non-zero background color from the reader helper overrides the
        // render config value.
        var bgColor = renderConfig.getBgColor()
        if (renderConfig.getUseBgImage()) {
            if (activityTxt.mReaderHelper.getBackgroundColor() != 0) {
                bgColor = activityTxt.mReaderHelper.getBackgroundColor()
            } else {
                // A zero helper color triggers a background refresh, but this call still returns
                // the render config color.
                activityTxt.mReaderHelper.refreshBackground()
            }
        }
        return bgColor
    }

    fun traceVipContentClick(cid: String?, cname: String?) {
        // Stamps the event with the precise time and the page-arrive key from EnterReadPage before
        // handing it to the tracker.
        val eventModel: EventModel = ClickReadpageVipContent(cid, cname)
        eventModel.event_time = TimeUtil.getPreciseTime().toString()
        eventModel.page_arrive_key = EnterReadPage.s_page_arrive_key  //埋点统计用
        PageEventTracker.handleEvent(eventModel)
    }

    fun buildCouponsJson(
        state: FeePreviewState?,
        binding: ReaderOrderV3Binding
    ): String {
        val couponsArray = JSONArray()
        // Yields "[]" unless the fee state shows the retain countdown. Otherwise it adds five
        // entries numbered 1 to 5, and entries 3 and 4 are marked as buttons.
        if (state?.showRetainCountdown() == true) {
            val couponItem = FromPageHelper.buildContentJson(
                "${binding.priceText.text} ${binding.priceValueText.text} ${binding.deletePriceText.text} ${if (binding.couponText.isVisible) binding.couponText.text else ""}",
                "1",
                "none",
                "none"
            )
            val balance = FromPageHelper.buildContentJson(
                binding.balanceText.text.toString(),
                "2",
                "none",
                "none"
            )
            val unlockItem = FromPageHelper.buildContentJson(
                binding.actionButton.text.toString(),
                "3",
                "none",
                "button"
            )
            val batchItem = FromPageHelper.buildContentJson(
                binding.btnBatch.text.toString(),
                "4",
                "none",
                "button"
            )
            val labelItem = FromPageHelper.buildContentJson(
                binding.ivoucherTitle.text.toString(),
                "5",
                "none",
                "none"
            )
            couponsArray.put(couponItem)
            couponsArray.put(balance)
            couponsArray.put(unlockItem)
            couponsArray.put(batchItem)
            couponsArray.put(labelItem)
        }
        return couponsArray.toString()
    }

    /**
     * Builds the total label, the coin count and the coin label. When countVouchers is positive it
     * then appends "+", the voucher count and the voucher label. A null bean yields an empty
     * string.
     */
    fun buildPriceText(chargeBean: ChargeBean?, trialAssessment: Boolean): CharSequence {
        if (chargeBean == null) return ""
        var result =
            APP.getString(R.string.label_total) + ": " + chargeBean.iCoins + " " + APP.getString(
                R.string.icoins
            )
        val voucher = countVouchers(chargeBean, trialAssessment)
        if (voucher > 0) {
            result += (" + " + voucher + " " + APP.getString(R.string.voucher))
        }
        return result
    }

    fun traceChargeClick(
        action: Int,
        callback: ReaderFeeManager?,
        price: Int,
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT
    ) {
        // Sends nothing unless both the fee state and its feeInfo are present.
        val feeState = getFeeData() ?: return
        val feeInfoBean = feeState.feeInfo ?: return

        val fileName = callback?.orderPage?.fileName
        // Reports "none" when no extension can be taken from the order page file name, including
        // when there is no callback.
        val ext = FILE.getExt(fileName) ?: "none"
        val chargeEvent = ClickReadPageChargeBlock(
            feeInfoBean.book_id,
            feeInfoBean.book_name,
            FromPageHelper.getBookType(feeInfoBean.book_id),
            ext
        )
        chargeEvent.icoins_price = price.toString()
        chargeEvent.chapter = feeInfoBean.chapter_name
        // The literal string "null" stands in when no chapter index is known.
        chargeEvent.cid = getFeeData()?.chapterIndex?.toString() ?: "null"
        val feeResultBean = getFeeData()?.feeResult
        if (feeResultBean != null && feeResultBean.voucher_list != null && feeResultBean.voucher_list.isNotEmpty()) {
            chargeEvent.coupon_name = feeResultBean.voucher_list[0].discountText
        }
        chargeEvent.icoins_balance = feeInfoBean.coin_balance.toString()
        chargeEvent.ivouchers_balance = feeInfoBean.vouchers_balance.toString()
        // For action 1 the price is split with vouchers first. For example, price 30 and balance
        // 20 give 20 vouchers and 10 coins, price 15 gives 15 and 0, and price 20 gives 20 and 0.
        if (action == 1) {
            chargeEvent.ivouchers_pay_amount =
                if (price < feeInfoBean.vouchers_balance) {
                    price.toString()
                } else {
                    feeInfoBean.vouchers_balance.toString()
                }
            chargeEvent.icoins_pay_amount =
                if (price < feeInfoBean.vouchers_balance) {
                    "0"
                } else {
                    (price - feeInfoBean.vouchers_balance).toString()
                }
        }
        chargeEvent.button = FromPageHelper.getActionLabel(action)
        chargeEvent.is_auto_buy = binding.autoCheckBox.isChecked
        FromPageHelper.fillFromIntent(chargeEvent, activityTxt.intent)
        PageEventTracker.handleEvent(chargeEvent)
    }

    fun traceRechargeClick(
        feeView: FeeViewInRead,
        bean: ChargeBean?,
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
        v: RechargeWayWrapV2?,
    ) {
        // Like traceChargeClick, it sends nothing without fee state and feeInfo.
        val feeState = getFeeData() ?: return
        val feeInfoBean = feeState.feeInfo ?: return
        val fileName = feeView.feeHtmlHelper?.orderPage?.fileName

        val ext = FILE.getExt(fileName) ?: "none"
        val rechargeEvent = ClickReadPageReChargeBlock(
            feeInfoBean.book_id,
            feeInfoBean.book_name,
            FromPageHelper.getBookType(feeInfoBean.book_id), ext
        )
        // Uses the price field, not a parameter, so the caller must set price before calling.
        rechargeEvent.icoins_price = price.toString()
        rechargeEvent.ivouchers_balance = feeInfoBean.vouchers_balance.toString()
        rechargeEvent.icoins_balance = feeInfoBean.coin_balance.toString()
        rechargeEvent.chapter = feeInfoBean.chapter_name
        rechargeEvent.cid = getFeeData()?.chapterIndex?.toString() ?: "null"
        var usePutIVouchers = 0
        bean?.let {
            rechargeEvent.pay_amount = it.mAmoutShow
            rechargeEvent.recharge_sub_id = it.mFeeID
            rechargeEvent.icoins_recharge = it.iCoins.toString()
            // Top-up card vouchers count only when the box is checked and the bean allows the
            // card. For example, 30 base vouchers and 10 card vouchers report 40 recharged.
            if (binding.cbTopUpCard.isChecked && it.canUserTopUpCard()) {
                usePutIVouchers = it.topupCardIVouchers
            }

            rechargeEvent.ivouchers_recharge = (it.iVouchers + usePutIVouchers).toString()
        }
        rechargeEvent.payment_method = v?.way?.name
        // Reports the new-user activity amount only while the newbie tip view is visible, and
        // "none" otherwise.
        rechargeEvent.new_user_ivouchers =
            if (binding.newbieTip.isVisible) NewUserRechargeManager.getActivityAmount()
                .toString() else "none"
        rechargeEvent.top_up_card_ivouchers = usePutIVouchers.toString()
        rechargeEvent.button = "purchase"
        rechargeEvent.is_auto_buy = binding.autoCheckBox.isChecked
        FromPageHelper.fillFromIntent(rechargeEvent, activityTxt.intent)
        PageEventTracker.handleEvent(rechargeEvent)
    }
}
