/*
 * Shows the recharge panel for a paid chapter inside the reading activity, and connects the
 * panel's pay button, fee display and analytics hooks to the activity's fee helper and its
 * ttsHelper. The host calls release() to colour the panel from the reader theme and bind the fee
 * data, and calls onProgress() to refresh the panel's fees, payment tracking and invite entry.
 * Event-bus subscribers registered in init handle payment, share, reward and refresh events. They
 * reload the fee info only when this view's chapterId matches the helper's or the activity's
 * current chapter. clear() must be called when the view is discarded, because it undoes the bus
 * registration.
 */
package com.torbedor.read.kt.read.order.view

import app.analytics2.SensorDataReporter
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import api.UserProfileRepository
import app.fee.AutoOrderManager
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoInreadViewBinding
import com.torbedor.read.kt.model.EventCompleteTask
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.EventShareResult
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.read.viewmode.ReadViewModel
import com.torbedor.read.kt.statistic.model.ClickOrderBannerEventModel
import com.torbedor.read.kt.statistic.model.ShowBookBrowserRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.ShowOrderBannerEventModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.ShowReadInviteBannerEventModel
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import app.eventbus.SetWrapper
import reader.fee.FeePreviewState
import floatviewandbanner.FloatViewAndBannerManager
import order.ReadOrderHost
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.PaymentPrizeHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.statistic.PageEventTracker
import app.statistic.TechEventTracker
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The first constructor parameter is the concrete reading activity, so the view cannot be built
 * from a plain Context; the lint check for that is suppressed. bookId, chapterId and readOrder
 * implement the ReadOrderHost properties.
 */
@SuppressLint("ViewConstructor")
class FeeRechargeView @JvmOverloads constructor(
    override val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: FeePreviewState? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), ReadOrderHost {


    var readViewMode = ReadViewModel()

    /**
     * Assigned in init right after inflation, before any other code reads it.
     */
    var binding: RechargePriceInfoInreadViewBinding


    /**
     * Holds the panel's current selection, and only selectedRechargeItemCallback writes it. While
     * it is null, the pay button does nothing.
     */
    private var rechargeItem: CashierItemType? = null

    /**
     * Set by EventRetainPay. A positive value makes the next status-0 payment run the prize
     * refresh once, and scheduleRetainPay then resets it to 0.
     */
    var mBuiltInVoucherInstanceID = 0

    private fun loadVoucherInfo() {
        // This is an asynchronous request. Only a response with code 0 and a non-null body updates
        // the view. A failure or a different code leaves the voucher view as it was.
        UserProfileRepository().fetchUserInfo().enqueue(object : Callback<Result<UserInfo>> {
            override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {
                val result = response.body()
                if (result != null && result.code == 0 && result.body != null) {
                    val persionalBean = result.body!!.toPersionalBean()
                    // The voucher amount is applied 300 ms later through the app handler, not
                    // inside the callback.
                    APP.getCurrHandler().postDelayed({
                        binding.rechargeView.setVoucherView(persionalBean.vouncherAmount)
                    }, 300)
                }
            }

            override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
            }
        })
    }


    /* 获取描述书籍全书售价、优惠、自动订阅 */
    private fun reloadFeeInfo(visibility: Boolean = false) {
        // The callback receives the fee result for this view's chapterId, not for the activity's
        // chapter. The visibility flag decides whether a chapter that no longer needs a recharge
        // is also downloaded.
        activityTxt.readViewModel.requestFeeTplFallback(
            activityTxt.parseBookId().toString(),
            chapterId.toString(),
            "reloadFeeInfo"
        ) {
            // A missing result, a result that is not ok, or a null body ends the reload without
            // any change.
            if (it?.isOk() == true) {
                it.body?.let { feeResult ->
                    if (activityTxt.currentChapterNumber == chapterId) {
                        // readOrder is only updated while the activity is still on this chapter. A
                        // response that arrives after the reader has moved on changes just the
                        // price view.
                        readOrder?.updateFromResult(feeResult)
                    }

                    // Wrapped in runOnUiThread so the view update runs on the main thread,
                    // whatever thread delivered the callback.
                    activityTxt.runOnUiThread {
                        binding.rechargeView.setPriceInfoView(feeResult)
                    }
                    //  需要订阅 则缓存
                    if (visibility && !feeResult.isNeedRecharge() &&
                        (chapterId == feeHtmlHelper?.currentChapterId || (AutoOrderManager.queryAutoOrderFast(
                            activityTxt.parseBookId()
                        ) && chapterId == activityTxt.currentChapterNumber))
                    ) {
                        // The download needs all three conditions: visibility is true, no recharge
                        // is needed, and the chapter is either the helper's current chapter or the
                        // activity's current chapter with auto-order on for the book. Example:
                        // chapterId 8, helper at 7, activity at 8, auto-order on → download.
                        feeHtmlHelper?.feeDialog?.downloadChapterByMode(
                            chapterId,
                            feeResult.couponKey,
                            "reloadFeeInfo"
                        ) { success ->
                            if (success && chapterId == activityTxt.currentChapterNumber) {
                                // Passes chapterId - 1, for example 11 for chapter 12. It is
                                // skipped if the reader left the chapter while the download ran.
                                activityTxt.showChapterLoading(chapterId - 1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Read from the activity on every access rather than cached.
     */
    val feeHtmlHelper get() = activityTxt.feeHelper

    /**
     * Null when readOrder is unset or holds no result.
     */
    val feeResultBean get() = readOrder?.feeResult

    val vipProductCashier
        get() = binding.rechargeView.getVipProductCashier()


    init {
        // attachToParent is true, so the inflated layout is added to this view straight away.
        val binding = RechargePriceInfoInreadViewBinding.inflate(activityTxt.layoutInflater, this, true)
        this.binding = binding
        // The activity and book id are set before observeData and reloadRechargeData, which run
        // right after.
        binding.rechargeView.activityBase = activityTxt
        binding.rechargeView.bookId = activityTxt.parseBookId().toString()
        binding.rechargeView.observeData()
        binding.rechargeView.reloadRechargeData()
        binding.rechargeView.traceShowInviteBannerEventModel = {
            traceShowInviteBanner(it)
        }
        binding.rechargeView.initActivityBanner()
        bindCallbacks()
        // Pairs with SetWrapper.unregister in clear(). Until then every @Subscribe method below
        // can fire.
        SetWrapper.register(this)
    }

    private fun refreshPrizeInfo() {
        // Nothing changes when no prize info is held.
        val currentPrize = PaymentPrizeHelper.getInstance().prizeInfo
        if (currentPrize != null) {
            binding.rechargeView.setTitleContentInPrize(currentPrize.receivePrize)
        }
    }

    private fun bindCallbacks() {
        // The fee helper is configured first (auto-order flag, startRecharge, chapter, preview
        // text). The payment is then dispatched through ttsHelper according to the selected item's
        // type.
        binding.rechargeView.payOnclick = {
            val rechargeItem = rechargeItem
            if (rechargeItem != null) {
                if (feeHtmlHelper != null) {
                    AutoOrderManager.setAutoOrder(
                        activityTxt.parseBookId(),
                        activityTxt.feeHelper.autoBuy
                    )
                    feeHtmlHelper!!.startRecharge(false, feeResultBean?.fee_info?.book_id)
                    feeHtmlHelper!!.setChapterAndBatchItem(chapterId, null)
                    // Falls back to an empty preview text when there is no coupon key.
                    feeHtmlHelper!!.previewText = feeResultBean?.couponKey ?: ""
                }
                val mView = activityTxt.ttsHelper

                // If ttsHelper is null, no payment is dispatched, even though the fee helper was
                // already configured above.
                if (mView != null) {

                    // Cleared before each payment attempt. onEventPayResult sets it to true on
                    // status 0.
                    rechargeSuccess = false
                    mView.cashierItem = rechargeItem
                    mView.rechargeWay = binding.rechargeView.getSelectRechargeWay()


                    if (rechargeItem is ChargeBean) {
                        feeHtmlHelper?.reportRechargeDetail(
                            readOrder,
                            rechargeItem,
                            binding.rechargeView.getSelectRechargeWay(),
                            binding.rechargeView.isAutoBuyChecked(),
                            false
                        )
                        SensorDataReporter.setRechargeSource("orderPlugin")
                        SensorDataReporter.setCurrentSource(feeResultBean?.fee_info?.book_id.toString())

                        // The item's voucher is used only when auto-buy is checked; otherwise 0 is
                        // passed.
                        val voucherId =
                            if (binding.rechargeView.isAutoBuyChecked()) rechargeItem.mUseVoucherId else 0

                        // While the account is being cancelled, the payment waits for the dialog's
                        // success callback. Without confirmation, nothing is paid.
                        if (CancelAccountViewModel.isCanceling()) {
                            CancelAccountViewModel.showCancelDialog(activityTxt,
                                APP.getString(R.string.reopen_account),
                                APP.getString(R.string.the_account_is_under_review_tip_by_recharge),
                                APP.getString(R.string.recharge),
                                null,
                                object : CancelAccountViewModel.SuccessCallback {
                                    override fun onSuccess() {
                                        mView.dispatchPay(
                                            voucherId,
                                            "orderPlugin",
                                            activityTxt.parseBookId().toString()
                                        )
                                    }
                                })
                        } else mView.dispatchPay(
                            voucherId,
                            "orderPlugin",
                            activityTxt.parseBookId().toString()
                        )

                    } else if (rechargeItem is VipProductCashier) {
                        // VIP items take a separate path with no voucher and no recharge-detail
                        // report.
                        mView.payVipProduct(
                            "1",
                            "orderPlugin",
                            activityTxt.parseBookId().toString()
                        )
                        feeHtmlHelper?.reportVipClick((this.rechargeItem as VipProductCashier).productId)
                    }
                }
            }
        }

        // Every selection change in the panel replaces the stored item.
        binding.rechargeView.selectedRechargeItemCallback = {
            rechargeItem = it
        }
    }

    /**
     * Delivered on the main thread, so the panel title can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventCompleteTask(event: EventCompleteTask) {
        binding.rechargeView.setTitleContentInPrize(event.receivePrize)
    }

    fun checkRechargeState(): Boolean {
        // Returns true once the panel holds recharge data.
        return binding.rechargeView.hasRechargeData()
    }

    private fun updateBannerColors() {
        val renderConfig = activityTxt.configChanger.renderConfig
        val bookController = activityTxt.mReaderHelper
        // Integer.toHexString gives the colour as ARGB hex without leading zeros, for example
        // 0xFFF5F0E6 → "#fff5f0e6". The text colour below keeps the same form without "#".
        val backgroundHex = "#" + Integer.toHexString(bookController.resolveBackgroundColor(renderConfig))
        val textColorHex = Integer.toHexString(renderConfig.fontColor)
        val type = activityTxt.mReaderHelper
        val textTextColorInt = type.parseColorWithAlpha(textColorHex, "A6")

        // Any exception, including a vMask1 background that is not a GradientDrawable, stops the
        // remaining colour updates without propagating.
        try {
            binding.ivLock.setColorFilter(textTextColorInt)

            // The same background hex is parsed with two alpha strings, and the gradient on vMask1
            // runs from the first colour to the second.
            val startColor = activityTxt.mReaderHelper.parseColorWithAlpha(backgroundHex, "FF")
            val centerColor = activityTxt.mReaderHelper.parseColorWithAlpha(backgroundHex, "00")

            binding.vMask0.setBackgroundColor(startColor)
            (binding.vMask1.background as GradientDrawable).colors = intArrayOf(startColor, centerColor)
        } catch (e: Exception) {
        }
    }

    var rechargeSuccess = false

    @Subscribe
    fun onEventRetainPay(event: EventRetainPay) {
        LOG.E("retain", "FeeviewInRead onEventRetainPay")
        mBuiltInVoucherInstanceID = event.builtInVoucherInstanceID
    }

    private fun scheduleRetainPay() {
        // Runs once per retain event because the id is reset to 0 first. The prize refresh is
        // requested at 6100 ms, and the prize title is read at 7000 ms, after that request.
        if (mBuiltInVoucherInstanceID > 0) {
            mBuiltInVoucherInstanceID = 0
            updateRechargeTitle()
            APP.postDelayed({
                LOG.E("retain", "onEventRetainPay  APP.postDelay 6100 getActivityAndPrize()")
                PaymentPrizeHelper.getInstance().refresh()
            }, 6100)

            APP.postDelayed({
                refreshPrizeInfo()
            }, 7000)

            // The current local time, formatted with second precision, is stored as the prize
            // helper's pageSource.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateStr = sdf.format(Date())
            PaymentPrizeHelper.getInstance().pageSource = dateStr
            LOG.E("retain", "onEventRetainPayTest  save simpdata: $dateStr  userName: " + Account.getInstance().userName)
        }
    }

    private fun updateRechargeTitle() {
        // The selection may be null here.
        binding.rechargeView.setRechargeTitle(rechargeItem)
    }

    @Subscribe
    fun onEventNeedFeeInfo(event: EventNeedRefreshFeeInfo?) {
        // The tech log records the event source, this view's chapter, the activity's chapter and
        // the helper's chapter. This makes it possible to see why a refresh did or did not happen.
        var track = HashMap<String, String>()

        track["from"] = event?.from ?: ""
        track["c"] = "$chapterId"
        track["txtChapter"] = "${activityTxt.currentChapterNumber}"
        track["actionChapter"] = "${feeHtmlHelper?.currentChapterId}"
        TechEventTracker.info("read", "refreshFeeInfo", track)
        // Example: chapterId 5, helper at 5, activity at 6 → reload. A view whose chapter matches
        // neither ignores the event.
        if (chapterId == feeHtmlHelper?.currentChapterId || chapterId == activityTxt.currentChapterNumber) {
            reloadFeeInfo(true)
        }
    }

    /* 创建订单回调 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        // Status 1 only clears rechargeSuccess. Any status other than 0 and 1 is ignored.
        when (event.status) {
            1 -> {
                rechargeSuccess = false
            }
            0 -> {
                // The payment is treated as successful. The retain-prize refresh is scheduled and
                // the first item is removed from each listed banner group. The fee info is then
                // reloaded with visibility true, so the now-paid chapter can be downloaded.
                scheduleRetainPay()
                FloatViewAndBannerManager.deleteFirstItemInGroup(16, 17)
                FloatViewAndBannerManager.deleteFirstItemInGroup(16, 18)
                FloatViewAndBannerManager.deleteFirstItemInGroup(16, 8)
                rechargeSuccess = true
                if (chapterId == feeHtmlHelper?.currentChapterId || chapterId == activityTxt.currentChapterNumber) {
                    reloadFeeInfo(true)
                }
            }
        }
    }

    /* 分享回调 */
    @Subscribe
    fun onEventShareResult(event: EventShareResult) {
        // The page change is only triggered on status 0, but the analytics event is sent for every
        // status.
        if (event.status == 0) {
            feeHtmlHelper?.onPageChanged(chapterId)
        }
        BEvent.firebaseEvent("share_click", "share_click", event.status.toString(), event.type)
    }

    /* 激励视频回调 */
    @Subscribe
    fun onAdEvent(event: EventReardedForFeeView?) {
        event?.let {
            // Reloads without the visibility flag, so a rewarded view never downloads the chapter
            // directly.
            if (event.isReaded) {
                if (chapterId == feeHtmlHelper?.currentChapterId || chapterId == activityTxt.currentChapterNumber) {
                    reloadFeeInfo()
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The touch is claimed only when its raw Y is greater than the value
                // getContainerViewY returns. Example: container at 900, touch at 1200 → the parent
                // stops intercepting and the activity's key touch is disabled.
                if (binding.rechargeView.getContainerViewY() < ev.rawY) {
                    requestDisallowIntercept(true)
                    activityTxt.setKeyTouchEnabled(false)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                // Up, cancel and outside all restore both settings, so a gesture that ends in any
                // of these ways does not leave paging blocked.
                requestDisallowIntercept(false)
                activityTxt.setKeyTouchEnabled(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun clear() {
        SetWrapper.unregister(this)
        binding.rechargeView.clear()
        // Resets the dedup key. No real key can equal "" because every key contains "#", so the
        // next banner show is traced again.
        lastTraceBannerInfo = ""
    }

    private fun requestDisallowIntercept(disallowIntercept: Boolean = false) {
        // Does nothing when the view has no parent.
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    private fun traceShowPayment(it: FeeViewModel<RechargeListBean>) {
        if (feeHtmlHelper?.isCurrentChapter(chapterId) == true) {
            // A missing selected way falls back to id 36 before the default-way check.
            val wayID: Int = it.getSelectedWayLiveData()?.value?.way?.id ?: 36
            if (ShowPayEvent.isDefaultPayWay(wayID, it.getWayListLiveData().value?.recharge_list)) {
                if (it.isGooglePayOnly()) {
                    PageEventTracker.handleEvent(ShowPayEvent.getShowPayEvent("none", "vip", "orderPlugin"))
                } else {
                    it.itemLiveData.value?.let { l ->
                        if (l.items.size > l.defaultIndex && l.defaultIndex >= 0) {
                            val firstItem = l.items[l.defaultIndex]
                            PageEventTracker.handleEvent(
                                ShowPayEvent.getShowPayEvent(
                                    firstItem.mDoloar.toString(),
                                    firstItem.mFeeID,
                                    "orderPlugin"
                                )
                            )
                            firstItem
                        } else {
                            PageEventTracker.handleEvent(ShowPayEvent.getShowPayEvent("none", "none", "orderPlugin"))
                        }
                    } ?: runCatching {
                        // recharge list not loaded yet: report an empty selection
                        PageEventTracker.handleEvent(ShowPayEvent.getShowPayEvent("none", "none", "orderPlugin"))
                    }
                }
            }
        }
    }

    /**
     * The panel's feeInfo comes from feeResultBean, while the feeInfo parameter is only used for
     * banner tracing. release() passes the same value to both.
     */
    private fun bindFeeInfo(feeInfo: FeeResultBean?, chapterId: Int, bookId: String) = with(binding) {
        rechargeView.activityBase = activityTxt
        rechargeView.chapterId = chapterId
        rechargeView.feeInfo = feeResultBean
        rechargeView.feeInfo?.also {
            rechargeView.updateFeeState(it)
            rechargeView.setPriceInfoView(it)
        }
        // Auto-buy starts checked when the helper is null or its autoBuy is not false. Toggling
        // writes the value back to the helper.
        rechargeView.setAutoBuyState(feeHtmlHelper?.autoBuy != false) {
            feeHtmlHelper?.autoBuy = it
        }
        rechargeView.bookId = bookId
        rechargeView.fileName =
            activityTxt.currentBook?.run { mFile } ?: "0"
        rechargeView.traceShowPaymentCallBack = { traceShowPayment(it) }
        rechargeView.traceShowOrderBannerEventModel = { imgUrl, id ->
            feeInfo?.apply {
                traceOrderBanner(feeInfo, imgUrl, id)
            }
        }
        rechargeView.traceClickOrderBannerEventModel = { imgUrl, id ->
            PageEventTracker.handleEvent(ClickOrderBannerEventModel(bookId, imgUrl, id))
        }
        rechargeView.traceShowLimitEventModel = { dispatchGearLimitModel(it) }
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)

        // The night mask follows the global night setting each time the view is bound.
        vMaskNight.visibility =
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) VISIBLE else GONE

        refreshPrizeInfo()

    }


    private fun traceOrderBanner(feeInfo: FeeResultBean?, imgUrl: String?, json: String?) {
        // The same banner is reported once per chapter. Example: "a.png", "{}" and chapter 7 give
        // the key "a.png#{}#7", and a repeat with the same key is skipped.
        if (!isBannerTraced(chapterId.toString(), imgUrl, json)) {
            PageEventTracker.handleEvent(
                ShowOrderBannerEventModel(
                    feeInfo?.fee_info?.book_id?.toInt() ?: 0,
                    imgUrl ?: "",
                    json ?: ""
                )
            )
            lastTraceBannerInfo = "$imgUrl#$json#${chapterId}"
        }
    }

    var lastTraceBannerInfo: String? = null
    private fun isBannerTraced(chapterId: String, imgUrl: String?, json: String?): Boolean {
        // Returns false while the key is null, that is, before any banner has been traced.
        return lastTraceBannerInfo?.equals("$imgUrl#$json#${chapterId}") ?: false
    }

    private fun dispatchGearLimitModel(it: FeeViewModel<RechargeListBean>) {
        if (feeHtmlHelper?.isCurrentChapter(chapterId) == true) {
            LOG.E("traceShowGearLimit", "traceShowGearLimit")
            // Every item is reported with its position, starting at 0.
            it.itemLiveData.value?.items!!.let { items ->
                var index = 0
                items.forEach {
                    var coin = it.mCoin
                    if (it.mGifts?.size ?: 0 > 0) {
                        // Only the first gift's coins are added. Example: mCoin 500 with a first
                        // gift of 100 → 600.
                        coin += it.mGifts[0].mCoin
                    }
                    // Key layout: amount, "_", coins plus the coins label, "_", the voucher
                    // truncated to Int plus the vouchers label. Example: amount 5, 600 coins,
                    // voucher 2.7 → "5_600" + label + "_2" + label.
                    val key = it.mAmount.toString() + "_" + coin + APP.getString(R.string.icoins) + "_" + it.mDisplayVoucher.toInt() + APP.getString(
                        R.string.fee_vouchers
                    )
                    // A positive countdown marks the item as "time_limit"; otherwise it is
                    // "normal".
                    if (it.mCountDown > 0) {
                        PageEventTracker.handleEvent(
                            ShowBookBrowserRechargeGearLimitEventModel(
                                key, index, it.mID, "time_limit"
                            )
                        )
                    } else {
                        PageEventTracker.handleEvent(
                            ShowBookBrowserRechargeGearLimitEventModel(
                                key, index, it.mID, "normal"
                            )
                        )
                    }
                    index++
                }
            }
        }
    }

    private fun traceShowInviteBanner(it: InvitationEntry?) {
        // Reports only for the helper's current chapter and a non-null entry.
        if (feeHtmlHelper?.isCurrentChapter(chapterId) == true) {
            LOG.logError("traceShowInviteBanner-------->")
            if (it != null) {
                PageEventTracker.handleEvent(
                    ShowReadInviteBannerEventModel(
                        activityTxt.parseBookId().toString(),
                        it.isCashType
                    )
                )
            }
        }
    }

    override val view: View
        get() = this

    override val chapterCount: Int
        get() = 4

    /**
     * Colours are applied before the fee binding. A null bookId is bound as "0".
     */
    override fun release() {
        updateBannerColors()
        bindFeeInfo(feeResultBean, chapterId, bookId ?: "0")
    }

    /**
     * Both parameters are ignored. Each call refreshes the fees, re-fires the payment callback and
     * passes the current invite entry, which may be null.
     */
    override fun onProgress(readProgressChanged: Int, pageIndex: Int) {
        binding.rechargeView.refreshAdapterFee()
        binding.rechargeView.notifyPaymentCallBack()
        binding.rechargeView.notifyInviteEntry(
            binding.rechargeView.mActivityBannersHelper
                ?.getInvitationEntry()
        )
    }
}
