/*
 * Shows a bottom-sheet recharge panel over a reading page and runs the pay flow from it. The
 * companion launcher supplies fee info, a file name, a page type, a JSON string from a web page
 * and an optional web view. onCreateView styles the window, binds the pay and selection callbacks,
 * and then showPriceInfo configures and reloads the embedded recharge view. A pay click fills the
 * shared ThirdPayManager from the selected item and the JSON fields, then starts either a coin
 * charge or a VIP purchase. The dialog listens on the event bus from onCreate to onDismiss, passes
 * pay results back to the web view's JavaScript callback, and closes itself on success.
 */
package com.torbedor.read.kt.topup.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.analytics2.SensorDataReporter
import app.eventbus.SetWrapper
import app.kit.ActivityStack
import app.statistic.PageEventTracker
import billing.cache.ThirdPayManager
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.AbsDownloadWebView
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoDialogViewBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ClickReadpageBulkRechargeContent
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.ShowBookBrowserDialogRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.getReadpageBulkRechargeBlock
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class RechargeDialog : DialogFragment() {

    /**
     * Copied into the tracker's rechargeType on each pay click.
     */
    var actType = ""
    /**
     * Stamped as page_type on every analytics event this dialog sends.
     */
    var pageType = "reading"
    /**
     * Normally set by the launcher; if it is not initialized, showPriceInfo falls back to the
     * hosting activity or the app's current activity.
     */
    lateinit var activityBase: FragmentActivity
    /**
     * One pay manager per dialog. Each pay click overwrites its fields, and every onResume asks it
     * to query the pay status.
     */
    val tracker = ThirdPayManager()
    /**
     * JSON text that must be assigned before the view is created. The keys read from it are
     * recharge_page, recharge_page_key, source, sub_source, page, actId and CallBack, and parse
     * errors are swallowed.
     */
    lateinit var mH5String: String
    /**
     * Set in onPause so that only a return to the dialog, not its first display, re-sends the
     * block-show event.
     */
    var paused = false
    /**
     * Passed on as payEntry only when positive. With 0 or a negative value, the tracker keeps its
     * own value.
     */
    var sourceIndex = 0
    /**
     * When null, pay results are not forwarded to any page script.
     */
    var webView: AbsDownloadWebView? = null
    /**
     * Updated by the recharge view's selection callback. A pay click does nothing while this is
     * null.
     */
    private var selectedItem: CashierItemType? = null
    var feeResult: FeeResultBean? = null

    /**
     * onCreateView uses this to decide between showing the price info and dismissing straight
     * away.
     */
    private fun hasFileName() = ::fileName.isInitialized
    lateinit var fileName: String
    lateinit var binding: RechargePriceInfoDialogViewBinding
    private fun trackVipClick(bookId: String, productId: String) {
        ClickReadpageVipContent(bookId, productId).apply {
            event_time = ActivityStack.getPreciseTime().toString()
            page_arrive_key = EnterReadPage.s_page_arrive_key
            page_type = pageType
        }.also { PageEventTracker.handleEvent(it) }
    }

    /**
     * Wires the recharge view's pay button and item selection. It must run after binding is
     * inflated, because both callbacks live on binding.rechargeView.
     */
    private fun bindPayCallbacks() {
        binding.rechargeView.payOnclick = {
            selectedItem?.let { item ->
                tracker.apply {
                    activity = this@RechargeDialog.activityBase
                    cashierItem = item
                    if (actType != null) {
                        rechargeType = actType
                    }
                    if (sourceIndex > 0) {
                        payEntry = sourceIndex
                    }
                    // Maps JSON keys onto tracker fields: recharge_page goes to outerItemId,
                    // recharge_page_key to innerItemId, source to tradeType and sub_source to
                    // payUrl. Missing keys give empty strings.
                    if (!TextUtils.isEmpty(mH5String)) {
                        try {
                            JSONObject(mH5String).also { j ->
                                j.optString("recharge_page").also { s -> outerItemId = s }
                                j.optString("recharge_page_key").also { s -> innerItemId = s }
                                j.optString("source").also { s -> tradeType = s }
                                j.optString("sub_source").also { s -> payUrl = s }
                            }
                        } catch (_: Exception) {
                        }
                    }
                    rechargeWay = binding.rechargeView.getSelectRechargeWay()
                    // Falls back to "0" for the sensor source and the VIP click event when there
                    // is no fee info.
                    val bookId = feeResult?.fee_info?.book_id ?: "0"
                    if (item is ChargeBean) {
                        reportBulkRechargeClick(item, rechargeWay?.way?.name ?: "none", "purchase")
                        SensorDataReporter.setRechargeSource("orderpluginpopup")
                        SensorDataReporter.setCurrentSource(bookId)
                        // The voucher applies only when the auto-buy box is checked. For example,
                        // a checked box with mUseVoucherId 12 sends 12, and an unchecked box sends
                        // 0.
                        val voucherId = item.let { item ->
                            if (binding.rechargeView.isAutoBuyChecked()) {
                                item.mUseVoucherId
                            } else {
                                0
                            }
                        }
                        // While an account cancellation is pending, payment starts only after the
                        // user confirms in the reopen dialog. Otherwise it starts at once.
                        if (CancelAccountViewModel.hasPendingCancel()) {
                            CancelAccountViewModel.showCancelDialog(
                                this@RechargeDialog.activityBase,
                                APP.getString(R.string.reopen_account),
                                APP.getString(R.string.the_account_is_under_review_tip_by_recharge),
                                APP.getString(R.string.recharge),
                                null,
                                object : CancelAccountViewModel.SuccessCallback {
                                    override fun onSuccess() {
                                        tracker.dispatchPay(voucherId, "orderpluginpopup", feeResult?.fee_info?.book_id)
                                    }
                                }
                            )
                        } else {
                            tracker.dispatchPay(voucherId, "orderpluginpopup", feeResult?.fee_info?.book_id)
                        }
                    } else if (item is VipProductCashier) {
                        // The VIP branch sends no bulk-recharge click report. It records a VIP
                        // content click for the product instead.
                        tracker.payVipProduct("1", "orderpluginpopup", "")
                        trackVipClick(bookId, (selectedItem as VipProductCashier).productId)
                    }
                }
            }
        }
        binding.rechargeView.selectedRechargeItemCallback = {
            selectedItem = it
        }
    }

    /**
     * Sends the block-show event and returns early when there is no fee_info (held here in
     * bookId). The page name comes from the JSON "page" key when mH5String is non-empty, otherwise
     * it is the book name. actId defaults to "".
     */
    private fun reportBulkRechargeBlock() {
        val bookId = feeResult?.fee_info ?: return
        var pageName = ""
        var actId = ""
        if (!TextUtils.isEmpty(mH5String)) {
            try {
                val json = JSONObject(mH5String)
                pageName = json.optString("page")
                try {
                    actId = json.optString("actId")
                } catch (_: Exception) {

                }
            } catch (_: Exception) {

            }
        } else {
            pageName = bookId.book_name
        }
        getReadpageBulkRechargeBlock(bookId.book_name, bookId.book_id, pageName, actId).apply {
            page_type = pageType
        }.also { PageEventTracker.handleEvent(it) }
    }

    /**
     * Builds page name and actId the same way as reportBulkRechargeBlock, then adds pay way and
     * result. It is called with "purchase" from a pay click and with a null item and "close" from
     * the close button.
     */
    private fun reportBulkRechargeClick(item: ChargeBean?, payWay: String, result: String) {
        val bookId = feeResult?.fee_info ?: return
        var pageName = ""
        var actId = ""
        if (!TextUtils.isEmpty(mH5String)) {
            try {
                val json = JSONObject(mH5String)
                pageName = json.optString("page")
                try {
                    actId = json.optString("actId")
                } catch (_: Exception) {

                }
            } catch (_: Exception) {

            }
        } else {
            pageName = bookId.book_name
        }
        ClickReadpageBulkRechargeContent.getEvent(
            bookId.book_name, bookId.book_id, payWay, result, item, pageName, actId
        ).apply {
            page_type = pageType
        }.also { PageEventTracker.handleEvent(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        // Registration is paired with the unregister call in onDismiss.
        SetWrapper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Full-width window anchored to the bottom, with 40% background dim and rounded top
        // corners.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }
        binding = RechargePriceInfoDialogViewBinding.inflate(inflater, container, false).apply {
            closeId.setOnClickListener(this@RechargeDialog::onCloseClick)
        }
        bindPayCallbacks()
        // The book id comes from fee_info.book_id. Missing fee info yields 0.
        if (hasFileName()) {
            showPriceInfo(feeResult?.fee_info?.book_id?.toInt() ?: 0)
        } else {
            dismiss()
        }
        return binding.root
    }

    private fun onCloseClick(view: View) {
        dismiss()
        // Reported after dismissing, with no item and the pay way "none".
        reportBulkRechargeClick(null, "none", "close")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        SetWrapper.unregister(this)
        // Clears the recharge view's state along with leaving the event bus.
        binding.rechargeView.clear()
    }

    /**
     * Receives pay outcomes while the dialog is registered. Every result goes to the web view, but
     * only success closes the dialog.
     */
    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        notifyPayResult(event)
        if (event.isSuccess) {
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            reportBulkRechargeBlock()
            paused = false
        }
        // Runs on every resume, the first one included, so a payment finished outside the app can
        // be picked up on return.
        tracker.queryPayStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The activity must be set before observeData. The bookId is set twice: first from the fee
     * info string, then overwritten with the argument's text. For example, book_id "1024" reaches
     * here as 1024 and ends as "1024".
     */
    fun showPriceInfo(bookId: Int) {
        with(binding.rechargeView) {
            if (!this@RechargeDialog::activityBase.isInitialized) {
                this@RechargeDialog.activityBase = getActivity() ?: APP.getCurrActivity() as FragmentActivity
            }
            activityBase = this@RechargeDialog.activityBase
            setInDialogMode(true)
            observeData()
            feeInfo = feeResult
            this.bookId = feeInfo?.fee_info?.book_id ?: "0"
            fileName = this@RechargeDialog.fileName
            setPriceInfoBack(false)
            hideAutoBuy()
            setPriceInfoView(feeInfo)
            this.bookId = bookId.toString()
            // These hooks let the recharge view trigger this dialog's show-tracking once payment
            // options and gears are displayed.
            traceShowPaymentCallBack = {
                reportBulkRechargeBlock()
            }
            traceShowLimitEventModel = {
                reportGearShows(it)
            }
            reloadRechargeData()
        }
        // Persists a flag recording that the fee view has been shown in reading.
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
    }

    /**
     * Builds a script call from the JSON "CallBack" name and posts it to the app handler. For
     * example, CallBack "onPay" with a successful result loads javascript:onPay(true).
     */
    fun notifyPayResult(event: EventPayResult) {
        webView?.let {
            val payResult = if (event.isSuccess) {
                "true"
            } else {
                "false"
            }
            val callBack = try {
                val json = JSONObject(mH5String)
                json.optString("CallBack")
            } catch (_: Exception) {
                ""
            }
            APP.getCurrHandler().post {
                webView!!.loadUrl("javascript:$callBack($payResult)")
            }
        }
    }

    /**
     * Sends one gear-show event per recharge item, in list order, with its index. The amount is
     * the item's coins plus the first gift's coins, so 500 coins with a 100-coin gift gives 600.
     * The info string joins amount, coins and the whole-number voucher count with underscores.
     */
    private fun reportGearShows(feeViewModel: FeeViewModel<RechargeListBean>) {
        val rechargeItems = feeViewModel.itemLiveData.value?.items!!
        rechargeItems.let {
            for (index in it.indices) {
                val item = rechargeItems[index]
                var amount = item.mCoin
                if (item.mGifts?.isNotEmpty() == true) {
                    amount += item.mGifts[0].mCoin
                }
                val info = "${item.mAmount}_"
                    .plus("${amount}${APP.getString(R.string.icoins)}_")
                    .plus(
                        "${item.mDisplayVoucher.toInt()}${
                            APP.getString(
                                R.string.fee_vouchers
                            )
                        }"
                    )
                // Items with a running countdown are tagged "time_limit", and all others "normal".
                if (item.mCountDown > 0) {
                    PageEventTracker.handleEvent(
                        ShowBookBrowserDialogRechargeGearLimitEventModel(
                            pageType,
                            info,
                            index,
                            item.mID,
                            "time_limit"
                        )
                    )
                } else {
                    PageEventTracker.handleEvent(
                        ShowBookBrowserDialogRechargeGearLimitEventModel(
                            pageType,
                            info,
                            index,
                            item.mID,
                            "normal"
                        )
                    )
                }
            }
        }
    }

    companion object RechargeDialogLauncher {
        const val TAG = "recharge_dialog"

        /**
         * Sets every field before show so that onCreateView finds fileName and mH5String
         * initialized. It then traces the panel opening, and the chapter id becomes the text
         * "null" when there is no fee info.
         */
        fun showDialog(activity: FragmentActivity, feeResultBean: FeeResultBean?, fileName: String, pageType: String = "reading", h5String: String, webView: AbsDownloadWebView?, actType: String, source: Int) {
            RechargeDialog().also {
                it.feeResult = feeResultBean
                it.activityBase = activity
                it.fileName = fileName
                it.pageType = pageType
                it.mH5String = h5String
                it.webView = webView
                it.actType = actType
                it.sourceIndex = source
            }.show(activity.supportFragmentManager, TAG)
            traceReadEvent(
                eventName = "read_recharge_panel",
                bookId = feeResultBean?.fee_info?.book_id,
                chapterId = feeResultBean?.fee_info?.start_chapter_id.toString()
            )
        }
    }
}
