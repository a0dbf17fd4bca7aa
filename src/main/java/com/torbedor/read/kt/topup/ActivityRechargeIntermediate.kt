/*
 * Runs the top-up screen: it loads the payment ways, then the price items for the selected way,
 * draws them as selectable cards, shows the total, and starts payment through ThirdPayManager.
 * Control flows from onCreate to initFromIntent, which registers three LiveData observers and
 * requests the ways; each way selection loads its items, and the item load re-enables the pay
 * buttons. A delayed activity-prize request can swap in a retention countdown, and pressing back
 * while that prize is active can show ExpireRetentionPopup instead of closing. Subscribers on the
 * event bus react to payment results by clearing voucher state and reloading. Cross-call state
 * lives in fields such as selectedPosition, defaultPosition, receivePrize and
 * builtInVoucherInstanceId.
 */
package com.torbedor.read.kt.topup

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import app.popup.ExpireRetentionPopup
import app.popup.PaymentPrizeHelper
import billing.cache.ThirdPayManager
import popup.QuestionnaireDialog
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActTopUpBinding
import com.torbedor.read.databinding.GoogleChargeLayoutItemBinding
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import com.torbedor.read.kt.model.EventFristChargeHideFloat
import com.torbedor.read.kt.model.EventHideRetainFloat
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove
import com.torbedor.read.kt.model.EventNewUserRechargeActivity
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ClickRechargeEndButtonEventModel
import com.torbedor.read.kt.statistic.model.EnterRechargeEventModel
import com.torbedor.read.kt.statistic.model.RetainRechargeShowEventModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.ShowPersonalRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.view.NoDataView
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import app.banner.Banner
import app.analytics2.SensorDataReporter
import api.ActivityRepository
import api.NewUserRechargeManager
import api.RetainRepository
import app.text2.dpToPx
import app.statistic.PageEventTracker
import app.util.StringUtils
import floatviewandbanner.FloatViewAndBannerManager
import app.eventbus.SetWrapper
import app.invitation.InvitationPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * Activity that holds all page state in fields. Several methods read and write the same fields, so
 * the order of LiveData callbacks, network callbacks and event-bus posts decides what is on
 * screen.
 */
class ActivityRechargeIntermediate : FragmentActivityBase() {

    lateinit var binding: ActTopUpBinding
    /**
     * Set only when a non-empty way list arrives, and handed back to ShowPayEvent.rechargeList on
     * every resume after a pause.
     */
    var rechargeWayList: List<RechargeWayWrapV2>? = null
    /**
     * Written only through setSelectedWay, which also copies it into orderPayHelper.rechargeWay,
     * so the field and the helper stay in step.
     */
    private var selectedWay: RechargeWayWrapV2? = null
    /**
     * Items of the current way, replaced on every load. getSelectedChargeBean indexes into it with
     * selectedPosition.
     */
    private var chargeList: List<ChargeBean>? = null

    /**
     * Activity-scoped view model. Its way-list, selected-way and item LiveData drive the whole
     * load chain.
     */
    val feeViewModel: FeeViewModel<RechargeListBean> by viewModels()
    /**
     * Timer for the activity-prize countdown started by startCountDown. onDestroy calls its
     * onFinish and drops the reference.
     */
    private var retainCountDown: CountDownTimer? = null
    private var retainPopup: ExpireRetentionPopup? = null
    /**
     * Holds the per-item limit timer most recently started by startLimitCountDown. Each limited
     * item in a render starts its own timer.
     */
    private var labelCountDown: CountDownTimer? = null
    /**
     * Set in onPause and never cleared, so every onResume after the first pause re-reports the
     * pay-way list, the selected items and the invitation popup.
     */
    private var wasPaused: Boolean = false
    private var orderFrom: String? = null
    /**
     * Index into chargeList. It is reset to 0 on each item load, set to the default-selected item
     * while rendering, and set from the clicked card's child index by updateItemSelection.
     */
    private var selectedPosition: Int = 0
    /**
     * Voucher values come from intent extras and default to 0. resetPaymentState zeroes all three
     * after a successful payment, so later screens fall back to each item's own voucher.
     */
    private var useVoucherId: Int = 0
    /**
     * Used as a fraction of the item's coins: 0.1 on a 500-coin item gives 50 extra vouchers in
     * updateTotalText and 10 as the percent figure in updateVoucherTip.
     */
    private var useVoucherPrice: Float = 0f
    /**
     * Price threshold. The intent voucher applies only to items whose mDoloar is strictly above
     * it, and updateDefaultSelection moves the default above it.
     */
    private var voucherLimitValue: Float = 0f

    private val orderPayHelper: ThirdPayManager = ThirdPayManager()
    /**
     * Non-null once fetchActivityPrize received a prize. It switches the tracking texts, the
     * pay-click event and the back-press retention popup to the activity variant.
     */
    private var receivePrize: ReceivePrize? = null
    /**
     * Filled by the EventRetainPay subscriber and 0 otherwise. A non-zero value lets
     * refreshRechargeView run while the countdown is visible, and enables the extra cleanup in
     * onEventPayResult.
     */
    var builtInVoucherInstanceId: Int = 0
    /**
     * Id of the first template-18 float item found by refreshRechargeView, reported as the
     * activity id in the popup-type tracking events.
     */
    private var floatItemId: Int = 0
    /**
     * Title plus subtitle of that float item. When non-empty and no prize is held, onResume
     * reports it again.
     */
    private var retainText: String = ""
    /**
     * Gate for the retention popup. It is cleared by the popup's receive and dismiss callbacks and
     * by a paid built-in voucher, after which back simply finishes.
     */
    private var retainEnabled: Boolean = true
    /**
     * Stays null when the invitation banner was already closed at initUi time, so every call
     * through it is null-guarded.
     */
    private var bannerManager: InvitationPopup? = null
    /**
     * Set by the popup's onReceive, so its dismiss listener does not close the page.
     */
    var retainPopupDismissed: Boolean = false
    /**
     * Set after a successful payment so that finish no longer offers the questionnaire.
     */
    private var paySucceeded: Boolean = false
    /**
     * Rebuilt from scratch by every syncCountdownCharges call and sent to the server as a JSON
     * string.
     */
    var countdownArray: JSONArray = JSONArray()

    /**
     * Remembered card index across item reloads. -1 means nothing has been chosen or derived yet;
     * onChargeItemClick and updateDefaultSelection set it.
     */
    private var defaultPosition: Int = -1

    /**
     * Must run after binding is inflated and before initUi. It reads the extras, wires the
     * observers, starts the way request and schedules the prize fetch.
     */
    fun initFromIntent() {
        val intent = intent
        if (intent != null) {
            orderFrom = intent.getStringExtra("order_from")
            val bundle = intent.extras
            if (bundle != null) {
                useVoucherId = bundle.getInt("use_voucher_id", 0)
                useVoucherPrice = bundle.getFloat("use_voucher_price", 0f)
                voucherLimitValue = bundle.getFloat("voucher_limit_value", 0f)
            }
        }

        // A missing or blank order_from becomes "none".
        if (orderFrom.isNullOrBlank()) {
            orderFrom = "none"
        }

        // Items are fetched only from onWaySelected, so cards appear only after the selected-way
        // LiveData emits. The way-list callback alone just stores the first way.
        feeViewModel.getWayListLiveData().observe(this) { onRechargeWayListLoaded(it) }
        feeViewModel.getSelectedWayLiveData().observe(this) { onWaySelected(it) }
        feeViewModel.itemLiveData.observe(this) { onChargeListLoaded(it) }

        requestChargeList()

        // The page source is read once to compute the delay and is cleared immediately, so only
        // this opening uses it. onEventPayResult stores a timestamp there after a built-in voucher
        // payment.
        val delay: Long = Util.getRetainDelay(PaymentPrizeHelper.getInstance().getPageSource())
        PaymentPrizeHelper.getInstance().setPageSource("")
        LOG.E("retain", "Util.getRetainDelay: $delay")
        APP.postDelayed({ fetchActivityPrize() }, delay)
    }

    private fun requestChargeList() {
        // Posted to the UI thread because this is also reached from onEventPayResult, whose
        // subscriber has no main-thread mode. The spinner is hidden on the failure paths of the
        // way load or when the items load.
        runOnUiThread { binding.mdProgress.setVisibility(View.VISIBLE) }
        // The false argument is passed through unchanged. The result arrives through the way-list
        // LiveData observed in initFromIntent.
        feeViewModel.requestChargeWays(false)
    }

    private fun setNoDataVisible(visible: Boolean) {
        // The retry handler is installed even when hiding, so a later show reuses it. Retry
        // re-runs the full way request.
        binding.noDataView.showNetworkError { view: View -> onRetryClick(view) }
        binding.noDataView.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Asks the server for an activity prize. With a positive countdown it shows the activity pay
     * button, starts the countdown and tracks the texts. In every other outcome, including
     * failure, it restores the normal pay button through refreshRechargeView.
     */
    fun fetchActivityPrize() {
        RetainRepository().fetchActivityPrizes().enqueue(object : Callback<Result<ActivityPrizeInfo>> {
            override fun onFailure(call: Call<Result<ActivityPrizeInfo>>, t: Throwable) {
                refreshRechargeView()
                LOG.E("retain", "onFailure: $t")
            }

            override fun onResponse(call: Call<Result<ActivityPrizeInfo>>, response: Response<Result<ActivityPrizeInfo>>) {
                val body = response.body()
                // Both the response body and its inner body must be present. Otherwise the else
                // branch falls back to the plain button.
                if (body != null && body.body != null) {
                    val activityPrizeInfo = response.body()!!.body!!
                    val prize = activityPrizeInfo.receivePrize
                    var activityId = 0
                    var text = ""
                    if (prize != null) {
                        binding.layoutActivie.setVisibility(View.VISIBLE)
                        // Runs 100 ms later, after the rest of this callback. A template-18 float
                        // item overrides the button title and subtitle; otherwise the default
                        // recharge title is used with the prize text as subtitle. The non-null
                        // assertions rely on the checks made before posting.
                        APP.getCurrHandler().postDelayed({
                            val personRechargeText = response.body()!!.body!!.receivePrize!!.personRechargeText
                            val items = FloatViewAndBannerManager.getNonDeletedItemsTemplate18(7)
                            if (items != null && items.isNotEmpty()) {
                                binding.topUp.setVisibility(View.GONE)
                                binding.layoutActivie.setVisibility(View.VISIBLE)
                                binding.tvRecharegeName.setText(items[0].title)
                                if (items[0].sub_title.length > 0) {
                                    binding.tvRecharegeFirst.setText(items[0].sub_title)
                                }
                            } else {
                                binding.tvRecharegeName.setText(APP.getAppContext().getResources().getString(R.string.fee_recharge))
                                if (!TextUtils.isEmpty(personRechargeText)) {
                                    binding.tvRecharegeFirst.setText(personRechargeText)
                                }
                            }
                        }, 100)
                        binding.topUp.setVisibility(View.GONE)
                        receivePrize = prize
                        // The countdown is in seconds and is multiplied by 1000 for the timer: 90
                        // becomes 90000 ms.
                        val countdownSeconds = prize.countDownNum
                        // A zero or negative countdown leaves receivePrize set but skips the
                        // timer, the amount text and tracking. The delayed block above still runs.
                        if (countdownSeconds <= 0) {
                            refreshRechargeView()
                            return
                        }
                        // This makes idRecharegeCountdown visible, and that visibility later makes
                        // refreshRechargeView return early while builtInVoucherInstanceId is 0.
                        startCountDown(countdownSeconds * 1000)
                        text = prize.personRechargeText ?: ""
                        activityId = prize.activityId
                        LOG.E("retain", "receivePrize: $activityId  taskId ${prize.taskId} ")
                    } else {
                        binding.layoutActivie.setVisibility(View.GONE)
                        binding.topUp.setVisibility(View.VISIBLE)
                        LOG.E("retain", "onGoingActivity and receivePrize == null")
                    }

                    // A non-empty prize text replaces the amount label and tracks it, then returns
                    // without refreshRechargeView, so the activity layout set above stays in
                    // place.
                    if (!TextUtils.isEmpty(text)) {
                        val defaultText = APP.getAppContext().getResources().getString(R.string.retain_person_text) + " " + text.trim()
                        binding.idRecharegeAmount.setText(defaultText)
                        val htmlText = "<font color='#333333'>" + APP.getAppContext().getResources().getString(R.string.retain_person_text) + "</font> <font color='#FF5050'> " + text.trim() + "</font>"
                        // Replaces the plain text set just before with a two-colour HTML version.
                        // The tracking text below reads the rendered, tag-free text.
                        binding.idRecharegeAmount.setText(Html.fromHtml(htmlText))

                        val displayText = binding.idRecharegeAmount.getText().toString()
                        val trackingText = displayText + " " + Util.getCountdownTimeText(receivePrize!!.countDownNum * 1000)
                        PageEventTracker.handleEvent(RetainRechargeShowEventModel(trackingText, activityId.toString(), "activity"))
                        return
                    }

                    // Also reached when a prize exists but its text is empty. In that case the
                    // countdown is already visible, so refreshRechargeView returns at its guard
                    // unless a built-in voucher id is set.
                    binding.layoutActivie.setVisibility(View.GONE)
                    binding.topUp.setVisibility(View.VISIBLE)
                    refreshRechargeView()
                } else {
                    binding.layoutActivie.setVisibility(View.GONE)
                    binding.topUp.setVisibility(View.VISIBLE)
                    refreshRechargeView()
                }
            }
        })
    }

    /**
     * Called after a successful payment so that later selections, totals and the voucher id passed
     * to dispatchPay no longer use the intent voucher.
     */
    private fun resetPaymentState() {
        useVoucherId = 0
        useVoucherPrice = 0f
        voucherLimitValue = 0f
    }

    private fun updatePaymentWayVisibility() {
        // With recharge hidden the way group is hidden and the tab layout is never bound.
        if (!feeViewModel.isRechargeVisible()) {
            binding.gpPaymentWay.setVisibility(View.GONE)
            return
        }
        binding.gpPaymentWay.setVisibility(View.VISIBLE)
        binding.paymentTabLayout.bindRechargeWay(this, feeViewModel)
    }

    /**
     * Voucher id passed to dispatchPay. The intent voucher wins whenever its price is positive;
     * otherwise the selected item's own mUseVoucherId is used, and 0 when there is no item.
     */
    private fun effectiveVoucherIdOf(): Int {
        return if (useVoucherPrice > 0f) {
            useVoucherId
        } else {
            getSelectedChargeBean()?.mUseVoucherId ?: 0
        }
    }

    /**
     * Does nothing without a selected item. Otherwise it loads the helper with way, item and
     * activity, reports a click-end event, and dispatches payment, first through a reopen dialog
     * if account cancellation is pending.
     */
    private fun startPayment() {
        val selectedBean = getSelectedChargeBean() ?: return
        val source = SensorDataReporter.rechargeSource
        // Any source other than operationAct is sent as "recharge".
        val payFrom = if ("operationAct" == source) "operationAct" else "recharge"

        orderPayHelper.rechargeWay = selectedWay
        orderPayHelper.cashierItem = getSelectedChargeBean()
        orderPayHelper.activity = this

        // Stays "none" when no way or way name is present.
        var rechargeType = "none"
        // With a prize, the tracked text is the prize prefix, amount and remaining countdown
        // string, and the type is "activity". Otherwise it is the visible amount label with the
        // float item id, and the type is "popup".
        if (receivePrize != null) {
            val prize = receivePrize!!
            val prefix = APP.getAppContext().getResources().getString(R.string.retain_person_text)
            val amountText = prize.personRechargeText
            val countdownText = Util.getCountdownTimeText(prize.countDownNum * 1000)
            val activityId = prize.activityId.toString()
            val event = ClickRechargeEndButtonEventModel(prefix + " " + amountText + " " + countdownText, activityId, "activity")
            event.pay_amount = selectedBean.mDoloar.toString()
            event.recharge_sub_id = selectedBean.mID
            event.icoins = selectedBean.getICoins().toString()
            event.ivouchers = selectedBean.getIVouchers().toString()
            selectedWay?.way?.name?.let { rechargeType = it }
            event.recharge_type = rechargeType
            PageEventTracker.handleEvent(event)
        } else {
            val visibleAmount = binding.idRecharegeAmount.getText().toString()
            val activityId = floatItemId.toString()
            val event = ClickRechargeEndButtonEventModel(visibleAmount, activityId, "popup")
            event.pay_amount = selectedBean.mDoloar.toString()
            event.recharge_sub_id = selectedBean.mID
            event.icoins = selectedBean.getICoins().toString()
            event.ivouchers = selectedBean.getIVouchers().toString()
            selectedWay?.way?.name?.let { rechargeType = it }
            event.recharge_type = rechargeType
            PageEventTracker.handleEvent(event)
        }

        // With a pending account cancellation, payment starts only from the dialog's success
        // callback. Without that callback nothing is dispatched.
        if (CancelAccountViewModel.hasPendingCancel()) {
            CancelAccountViewModel.showCancelDialog(this, APP.getString(R.string.reopen_account), APP.getString(R.string.the_account_is_under_review_tip_by_recharge), APP.getString(R.string.recharge), null, object : CancelAccountViewModel.SuccessCallback {
                override fun onSuccess() {
                    orderPayHelper.dispatchPay(effectiveVoucherIdOf(), payFrom, "")
                }
            })
            return
        }

        orderPayHelper.dispatchPay(effectiveVoucherIdOf(), payFrom, "")
    }

    /**
     * Returns null for a null or empty list. Otherwise it trusts selectedPosition to be within
     * range, which holds while it comes from a render index or a card's child position in the same
     * list.
     */
    private fun getSelectedChargeBean(): ChargeBean? {
        return if (chargeList != null && chargeList!!.size > 0) {
            chargeList!![selectedPosition]
        } else {
            null
        }
    }

    /**
     * The questionnaire is offered at most once per flag value and never after a successful
     * payment here.
     */
    private fun canShowTopUpGuard(): Boolean {
        return !paySucceeded && QuestionnaireDialog.questionnaireAvailable
    }

    /**
     * Clears the shared flag before showing, so the next finish call closes the page. Example: the
     * first back press shows the questionnaire, the second one finishes.
     */
    private fun dismissTopUpGuard() {
        QuestionnaireDialog.questionnaireAvailable = false
        QuestionnaireDialog(this).show()
    }

    /**
     * Reports one show-pay event for each item flagged default-selected, or a single "none" event
     * when there are no items.
     */
    private fun reportSelectedChargeEvents() {
        val list = chargeList
        if (list == null || list.isEmpty()) {
            PageEventTracker.handleEvent(ShowPayEvent.getShowPayEvent("none", "none", "recharge", null))
            return
        }
        for (bean in list) {
            if (bean.mDefaultSelected == 1) {
                PageEventTracker.handleEvent(ShowPayEvent.getShowPayEvent(bean.mDoloar.toString(), bean.mFeeID, "recharge", null))
            }
        }
    }

    private fun finishIfFromOrderPage() {
        val source = SensorDataReporter.rechargeSource
        // Only these three sources close the page after payment; from any other source the page
        // stays and reloads.
        if ("orderPlugin" == source || "purchasePopup" == source || "batchPurchasePopup" == source) {
            finishNoAnim()
        }
    }

    /**
     * The top-up card option starts checked, and updateTotalText adds the card's vouchers only
     * while it is checked.
     */
    private fun setupCheckBox() {
        binding.useTopupCard.setSelected(true)
        binding.topUpCardCheck.setSelected(true)
        binding.topUpCardCheck.setImageDrawable(
            ContextCompat.getDrawable(
                APP.getCurrentContext(),
                R.drawable.books_management_skinfont_focus
            )
        )
        binding.useTopupCard.setOnClickListener { view: View ->
            onCheckBoxClick(view)
        }
    }

    /**
     * Back with an active stage-1 prize that still has time left, while retention is enabled,
     * shows the retention popup once. Every later back press, and any other case, finishes. Finish
     * can itself divert to the questionnaire.
     */
    private fun handleRetainBack() {
        if (receivePrize != null &&
            receivePrize!!.stage == 1 &&
            PaymentPrizeHelper.getRemainingTime(receivePrize!!.taskId) > 0L &&
            retainEnabled
        ) {
            // The popup is created only once. If it already exists, the second back press falls to
            // finish.
            if (retainPopup == null) {
                retainPopup = ExpireRetentionPopup(this, receivePrize!!)
                retainPopup!!.setListener(object : ExpireRetentionPopup.RetentionListener {
                    override fun onReceive() {
                        retainPopupDismissed = true
                        retainEnabled = false
                    }

                    override fun onDismiss() {
                        retainEnabled = false
                        finish()
                    }
                })
                retainPopup!!.updateInitialized(retainEnabled)
                if (!retainPopup!!.isShowing()) {
                    retainPopup!!.showAtLocation(binding.llContainer, Gravity.CENTER, 0, 0)
                }
                // Installed after showing. A dismiss that did not come from onReceive closes the
                // page.
                retainPopup!!.setOnDismissListener {
                    if (!retainPopupDismissed) {
                        finish()
                    }
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * The right button opens the feedback URL with the fixed arguments shown. The icon click goes
     * through the same retention check as the back key.
     */
    private fun initTitleBar() {
        binding.publicTop.setTitle(R.string.fee_recharge)
        binding.publicTop.addRightButton(APP.getString(R.string.vip_question_answer_text)) { view: View ->
            Online.openUrl(URL.getFeedbackUrl(), -1, "", false)
        }.setTextColor(APP.getColor(R.color.app_theme_color))
        binding.publicTop.setIconOnClickListener { view: View ->
            onBackIconClick(view)
        }
    }

    /**
     * Order matters: refreshRechargeView needs the check box and labels already set up. Passing
     * false to updateSlideUpTip hides the tip only if it was dismissed before.
     */
    private fun initUi() {
        initTitleBar()
        setupCheckBox()
        updateNewUserHint()
        initFeedbackText()
        refreshRechargeView()
        updateSlideUpTip(false)

        // The invitation banner is built only while not closed. Closing it sets the global flag
        // and shows the float banner in its place, and showing it hides the float banner.
        if (!APP.bannerClosed) {
            bannerManager = InvitationPopup(this, binding.flBannerContainer, 1)
            bannerManager?.setListener(object : Banner.Listener {
                override fun onShown() {
                    binding.bannerView.setVisibility(View.GONE)
                }

                override fun onClose() {
                    APP.bannerClosed = true
                    FloatViewAndBannerManager.showBanner(7, binding.bannerView)
                }

                override fun onHidden() {
                }
            })
        }
    }

    /**
     * Shows the new-user voucher line with a 16 dp icon, or hides it when the activity is off. It
     * is also called again from the event-bus subscriber.
     */
    private fun updateNewUserHint() {
        if (NewUserRechargeManager.isActivityEnabled()) {
            binding.newbieTip.setVisibility(View.VISIBLE)
            val drawable = ContextCompat.getDrawable(this, R.drawable.dollar_icon_with_color)!!
            // setCompoundDrawables uses the drawable's own bounds, so they are set explicitly
            // here.
            drawable.setBounds(
                0,
                0,
                resources.getDimension(R.dimen.dp_16).toInt(),
                resources.getDimension(R.dimen.dp_16).toInt()
            )
            binding.newbieTip.setCompoundDrawables(drawable, null, null, null)
            binding.newbieTip.setCompoundDrawablePadding(resources.getDimension(R.dimen.dp_6).toInt())
            binding.newbieTip.setText(String.format(APP.getString(R.string.new_user_ivouchers), NewUserRechargeManager.getActivityAmount()))
            val params = binding.newbieTip.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            binding.newbieTip.setVisibility(View.GONE)
        }
    }

    /**
     * Rebuilds the pay button area from the float data. It returns at once while the countdown
     * label is visible and no built-in voucher id is set, which preserves the activity layout set
     * by fetchActivityPrize and renderChargeItems.
     */
    private fun refreshRechargeView() {
        if (builtInVoucherInstanceId == 0 && binding.idRecharegeCountdown.getVisibility() == View.VISIBLE) {
            return
        }

        binding.iconSlideUp.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)))
        binding.idRecharegeCountdown.setVisibility(View.GONE)
        binding.topUp.setOnClickListener { view: View ->
            onTopUpButtonClick(view)
        }
        binding.layoutActivie.setOnClickListener { view: View ->
            onPayButtonClick(view)
        }
        // Buttons stay disabled until a way is selected and its items load, since
        // onChargeListLoaded is what re-enables them.
        if (feeViewModel.getSelectedWayLiveData()?.value == null) {
            binding.layoutActivie.setEnabled(false)
            binding.topUp.setEnabled(false)
        }

        // A template-18 item switches to the activity-style button with its title and subtitle and
        // records its id and text for tracking. Without one, the plain button is shown.
        val retainItems = FloatViewAndBannerManager.getNonDeletedItemsTemplate18(7)
        if (retainItems == null || retainItems.isEmpty()) {
            binding.topUp.setVisibility(View.VISIBLE)
            binding.layoutActivie.setVisibility(View.GONE)
        } else {
            binding.topUp.setVisibility(View.GONE)
            binding.layoutActivie.setVisibility(View.VISIBLE)
            binding.tvRecharegeName.setText(retainItems[0].title)
            if (retainItems[0].sub_title.length > 0) {
                binding.tvRecharegeFirst.setText(retainItems[0].sub_title)
            } else {
                binding.tvRecharegeFirst.setVisibility(View.GONE)
                binding.ivFirst.setVisibility(View.GONE)
            }
            floatItemId = retainItems[0].id
            val floatText = "<font color='#372D2C'>" + retainItems[0].title + "</font><font color='#FF7373'>" + retainItems[0].sub_title + "</font>"
            retainText = retainItems[0].title + " " + retainItems[0].sub_title
            PageEventTracker.handleEvent(RetainRechargeShowEventModel(retainItems[0].title + " " + retainItems[0].sub_title, floatItemId.toString(), "popup"))
        }

        // A template-17 item supplies a two-colour amount label and is tracked with the current
        // floatItemId. Otherwise the default amount string is used.
        val amountItems = FloatViewAndBannerManager.getNonDeletedItemsTemplate17(7)
        if (amountItems == null || amountItems.isEmpty()) {
            binding.idRecharegeAmount.setText(getResources().getString(R.string.label_recharge_amount))
        } else {
            val amountText = "<font color='#372D2C'>" + amountItems[0].title + "</font><font color='#FF7373'>" + amountItems[0].sub_title + "</font>"
            binding.idRecharegeAmount.setText(Html.fromHtml(amountText))
            PageEventTracker.handleEvent(RetainRechargeShowEventModel(amountItems[0].title + " " + amountItems[0].sub_title, floatItemId.toString(), "popup"))
        }
    }

    /**
     * The string resource marks the link with a pair of pipes. Example: for "Contact |us| now",
     * start is 8 and end is 11 - 1 = 10, so after removing the pipes the span covers "us".
     */
    private fun initFeedbackText() {
        val sourceText = APP.getString(R.string.charge_tip_2)
        val textView = binding.flReminderRoot.containsFeedBack
        val start = sourceText.indexOf("|")
        val end = sourceText.lastIndexOf("|") - 1
        val spannableString = SpannableString(sourceText.replace("\\|".toRegex(), ""))
        val linkSpan = FeedbackClickableSpan()
        // A string without pipes gives start -1, setSpan throws, and the method returns without
        // setting the text or the link handling.
        try {
            spannableString.setSpan(linkSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        textView.setText(spannableString)
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        textView.setHighlightColor(Color.TRANSPARENT)
    }

    private fun onRetryClick(view: View) {
        requestChargeList()
    }

    private fun onBackIconClick(view: View) {
        handleRetainBack()
    }

    private fun onTopUpButtonClick(view: View) {
        val map = HashMap<String, String>()
        // recharge_type is the selected way id as text, and becomes the string "null" when no way
        // is selected. The item ids are added only when an item exists.
        map["recharge_type"] = feeViewModel.getSelectedWayLiveData()?.value?.way?.id.toString()
        getSelectedChargeBean()?.let {
            map["inner_item_id"] = it.mID
            map["outer_item_id"] = it.mFeeID
        }
        map["from"] = "recharge"
        tracePayEvent("pay_click", map)
        startPayment()
    }

    /**
     * Same tracking and payment as onTopUpButtonClick, bound to the activity-style button instead.
     */
    private fun onPayButtonClick(view: View) {
        val map = HashMap<String, String>()
        map["recharge_type"] = feeViewModel.getSelectedWayLiveData()?.value?.way?.id.toString()
        getSelectedChargeBean()?.let {
            map["inner_item_id"] = it.mID
            map["outer_item_id"] = it.mFeeID
        }
        map["from"] = "recharge"
        tracePayEvent("pay_click", map)
        startPayment()
    }

    private fun onCheckBoxClick(view: View) {
        // The view is useTopupCard, so its selection toggles and the check icon follows. The icon
        // is cleared when unchecked, and the total is recomputed.
        binding.useTopupCard.setSelected(!view.isSelected())
        binding.topUpCardCheck.setSelected(binding.useTopupCard.isSelected())
        binding.topUpCardCheck.setImageDrawable(
            if (view.isSelected()) ContextCompat.getDrawable(
                APP.getCurrentContext(),
                R.drawable.books_management_skinfont_focus
            ) else null
        )
        updateTotalText()
    }

    /**
     * A non-empty list stores the ways, selects the first one and shows the tab layout. A null or
     * empty list hides the spinner and shows the network-error view.
     */
    private fun onRechargeWayListLoaded(wrap: RechargeWayListV2Wrap?) {
        if (wrap != null) {
            val list = wrap.recharge_list
            if (list != null && list.isNotEmpty()) {
                rechargeWayList = list
                feeViewModel.refreshRecentWays()
                ShowPayEvent.rechargeList = list
                // This only records the way. Item loading starts from the selected-way observer,
                // so the spinner stays up until items arrive.
                setSelectedWay(list[0])
                updatePaymentWayVisibility()
                setNoDataVisible(false)
            } else {
                binding.mdProgress.setVisibility(View.GONE)
                setNoDataVisible(true)
            }
        } else {
            binding.mdProgress.setVisibility(View.GONE)
            setNoDataVisible(true)
        }
    }

    /**
     * Locks both pay buttons and the tabs until onChargeListLoaded unlocks them, so payment cannot
     * start against the previous way's items.
     */
    private fun onWaySelected(way: RechargeWayWrapV2?) {
        if (way != null) {
            binding.topUp.setEnabled(false)
            binding.layoutActivie.setEnabled(false)
            binding.paymentTabLayout.setEnabled(false)
            setSelectedWay(way)
            loadChargeListForWay(way.way.id)
            binding.paymentTabLayout.updateViewModel(feeViewModel)
        }
    }

    private fun setSelectedWay(way: RechargeWayWrapV2?) {
        selectedWay = way
        orderPayHelper.rechargeWay = way
    }

    private fun loadChargeListForWay(wayId: Int) {
        binding.mdProgress.setVisibility(View.VISIBLE)
        // "Organic" and null are passed through as they are. The result arrives in
        // onChargeListLoaded through itemLiveData.
        feeViewModel.fetchRechargeWay(wayId, "Organic", null)
    }

    /**
     * Resets selection before rendering, because the new list may be shorter. On a null result it
     * shows the no-data view inside runCatching, and in both cases it re-enables the controls.
     */
    private fun onChargeListLoaded(list: RechargeListBean?) {
        selectedPosition = 0
        if (list != null) {
            chargeList = list.items
            renderChargeItems(list.items, binding.chargeList)
            binding.mdProgress.setVisibility(View.GONE)
        } else {
            runCatching {
                setNoDataVisible(true)
                binding.mdProgress.setVisibility(View.GONE)
            }
        }
        binding.topUp.setEnabled(true)
        binding.layoutActivie.setEnabled(true)
        binding.paymentTabLayout.setEnabled(true)
    }

    /**
     * Clears every child after the first, then either adds a placeholder or one inflated card per
     * item. Only the views whose ids are passed to the Flow helper are laid out by it.
     */
    private fun renderChargeItems(list: List<ChargeBean>?, container: ViewGroup) {
        val flowGroup = container.findViewById<Flow>(R.id.flow_group)
        if (container.childCount > 1) {
            container.removeViews(1, container.childCount - 1)
        }

        // An empty or null list shows a 280 dp no-data view as the only Flow reference and reports
        // a "none" show event.
        if (list == null || list.isEmpty()) {
            val placeholderId = View.generateViewId()
            val noDataView = NoDataView(this)
            noDataView.id = placeholderId
            noDataView.showEmptyState(
                ContextCompat.getDrawable(this, R.drawable.no_data_record)!!,
                APP.getString(R.string.no_data)
            )
            noDataView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(280)
            )
            container.addView(noDataView)
            flowGroup.referencedIds = intArrayOf(placeholderId)
            PageEventTracker.handleEvent(ShowPayEvent.getShowPayEvent("none", "none", "recharge", null))
            return
        }

        // The page countdown label is hidden when any item carries its own countdown and shown
        // otherwise. That visibility feeds the early return in refreshRechargeView.
        if (hasCountDownCharge(list)) {
            binding.idRecharegeCountdown.setVisibility(View.GONE)
        } else {
            binding.idRecharegeCountdown.setVisibility(View.VISIBLE)
        }

        // Both calls must run before the loop, because updateDefaultSelection rewrites the
        // mDefaultSelected flags that the loop reads to set selectedPosition.
        syncCountdownCharges(list)
        updateDefaultSelection(list)

        // Item ids are collected by index. A card whose setup throws is skipped and leaves 0 in
        // its slot.
        val displayIds = IntArray(list.size)
        for (index in list.indices) {
            val charge = list[index]
            try {
                val itemBinding = GoogleChargeLayoutItemBinding.inflate(layoutInflater, container, false)
                val chargeView = itemBinding.getRoot()
                val viewId = View.generateViewId()
                chargeView.setId(viewId)
                displayIds[index] = viewId

                val tvTag = chargeView.findViewById<TextView>(R.id.tv_tag)
                val limitTag = chargeView.findViewById<TextView>(R.id.tv_limit_tag)
                val coinNum = chargeView.findViewById<TextView>(R.id.tv_coin_num)
                val ivouchersNum = chargeView.findViewById<TextView>(R.id.tv_ivouchers_num)
                val tvPrice = chargeView.findViewById<TextView>(R.id.tv_price)
                val tvPriceBase = chargeView.findViewById<TextView>(R.id.tv_price_base)

                chargeView.setBackgroundResource(R.drawable.bg_selector_item_5886ff)
                tvPrice.setTextColor(APP.getColor(R.color.font_gray_999))
                val layerPrice = chargeView.findViewById<View>(R.id.layer_price)
                layerPrice.setBackgroundResource(R.drawable.bg_rect_f6_corner_bl_br_5dp)
                val marginLayerPrice = layerPrice.getLayoutParams() as ViewGroup.MarginLayoutParams
                val newMargin = APP.getResources().getDimension(R.dimen.dp_2).toInt()
                marginLayerPrice.setMargins(newMargin, 0, newMargin, newMargin)

                // Items with a countdown switch to the limited colours and start a label timer for
                // mCountDown seconds times 1000. Long content corner text shrinks both tags to 9
                // sp.
                if (charge.mCountDown > 0) {
                    if (charge.mCornerStyle.contains("content") &&
                        StringUtils.isNotNullLiteral(charge.mCornerContent) &&
                        Util.isReduceLimitTagSize(charge.mCountDown.toLong() * 1000, charge.mCornerContent)
                    ) {
                        limitTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                    }
                    limitTag.setVisibility(View.VISIBLE)
                    startLimitCountDown(charge.mCountDown.toLong() * 1000, limitTag)
                    itemBinding.tvTag.setBackgroundResource(R.drawable.bg_gradient_limit_8564_5050_lr)
                    chargeView.setBackgroundResource(R.drawable.bg_selector_item_fff2df)
                    layerPrice.setBackgroundResource(R.drawable.bg_rect_f8_limit_corner_bl_br_5dp)
                    tvPrice.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                    tvPriceBase.setTextColor(APP.getColor(R.color.store_item_bar_more_color))
                    // Content-style corners keep their current limit tag background; all other
                    // limited items get the gradient background.
                    if (charge.mCornerStyle.contains("content") && StringUtils.isNotNullLiteral(charge.mCornerContent)) {
                    } else {
                        limitTag.setBackgroundResource(R.drawable.bg_gradient_limit_time_left_top_radius_f15a3d_lr)
                    }
                }

                chargeView.setSelected(charge.mDefaultSelected == 1)
                LOG.E("title", "bean $charge ")
                // The default-selected item becomes selectedPosition, fills the voucher tip and
                // total, and is reported as shown.
                if (charge.mDefaultSelected == 1) {
                    selectedPosition = index
                    chargeView.setSelected(true)
                    updateVoucherTip(charge)
                    updateTotalText()
                    PageEventTracker.handleEvent(ShowPayEvent.getShowPayEvent(charge.mDoloar.toString(), charge.mFeeID, "recharge", null))
                } else {
                    chargeView.setSelected(false)
                }

                container.addView(chargeView)
                // The click handler captures this item's index, so clicks keep working after a
                // later reload replaces the views.
                chargeView.setOnClickListener { onChargeItemClick(index, container, charge, it) }
                tvPrice.setText(charge.mAmoutShow)
                tvPriceBase.setText(charge.mBaseAmoutShow)
                tvPriceBase.setVisibility(if (StringUtils.isNullString(charge.mBaseAmoutShow)) View.GONE else View.VISIBLE)
                // The base price is drawn struck through and hidden when empty.
                tvPriceBase.getPaint().setFlags(tvPriceBase.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

                // Only the first gift counts. Example: mCoin 500 with a first gift of 50 coins
                // shows 550, and the voucher line uses mDisplayVoucher.
                var displayCoin = charge.mCoin
                var displayVoucher = 0
                if (charge.mGifts != null && charge.mGifts.size > 0) {
                    val gift = charge.mGifts[0]
                    displayCoin = charge.mCoin + gift.mCoin
                    displayVoucher = charge.mDisplayVoucher.toInt()
                    // Corner tags need a non-zero gift and a corner style. "content" shows the
                    // text, "image" adds the hot icon, and both together add 2 dp padding between
                    // them.
                    if ((gift.mBaseGift != 0 || gift.mVoucher != 0) && StringUtils.isNotNullLiteral(charge.mCornerStyle)) {
                        var hasHotIcon = false
                        if (charge.mCornerStyle.contains("content") && StringUtils.isNotNullLiteral(charge.mCornerContent)) {
                            hasHotIcon = true
                            itemBinding.tvTag.setVisibility(View.VISIBLE)
                            itemBinding.tvTag.setText(charge.mCornerContent)
                        }
                        if (charge.mCornerStyle.contains("image")) {
                            itemBinding.tvTag.setVisibility(View.VISIBLE)
                            val iconHot = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot_white)
                            if (iconHot != null) {
                                tvTag.setCompoundDrawablesWithIntrinsicBounds(iconHot, null, null, null)
                                if (hasHotIcon) {
                                    tvTag.setCompoundDrawablePadding(Util.dipToPixel(APP.getAppContext(), 2F))
                                }
                            }
                        }
                    }
                }
                coinNum.setText("" + displayCoin)
                if (displayVoucher > 0) {
                    ivouchersNum.setVisibility(View.VISIBLE)
                    ivouchersNum.setText("+" + displayVoucher + " " + APP.getString(R.string.fee_vouchers))
                } else {
                    ivouchersNum.setVisibility(View.GONE)
                }

                // Key format is amount, "_", coins followed by the coin label, "_", then the
                // voucher count followed by the voucher label. It is sent as a time_limit or
                // normal gear event with the item's index.
                val trackingKey = charge.mAmount.toString() + "_" + displayCoin + APP.getString(R.string.icoins) + "_" + charge.mDisplayVoucher.toInt() + APP.getString(R.string.fee_vouchers)
                val trackingModelId = charge.mID
                if (charge.mCountDown > 0) {
                    PageEventTracker.handleEvent(ShowPersonalRechargeGearLimitEventModel(trackingKey, index, trackingModelId, "time_limit"))
                } else {
                    PageEventTracker.handleEvent(ShowPersonalRechargeGearLimitEventModel(trackingKey, index, trackingModelId, "normal"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        flowGroup.referencedIds = displayIds
    }

    /**
     * Collects items with a countdown whose status is 0 and sends them in one report request. Each
     * item with status 1 posts EventCompleteTaskLimit instead. No request is made when nothing was
     * collected.
     */
    private fun syncCountdownCharges(list: List<ChargeBean>) {
        countdownArray = JSONArray()
        for (charge in list) {
            if (charge.mCountDown > 0) {
                if (charge.mCountDownStatus == 0) {
                    val entry = JSONObject()
                    // Reads the selected way's id and asserts it is present. Items are loaded only
                    // after a way selection, which is what sets this LiveData.
                    entry.put("rechargeType", feeViewModel.getSelectedWayLiveData()?.value!!.way.id.toString())
                    entry.put("countDownKey", charge.mCountDownKey)
                    entry.put("chargeIterm", charge.mID)
                    countdownArray.put(entry)
                }
                if (charge.mCountDownStatus == 1) {
                    SetWrapper.post(EventCompleteTaskLimit())
                }
            }
        }
        if (countdownArray.length() == 0) {
            return
        }
        ActivityRepository().reportCountDown(countdownArray.toString()).enqueue(ChargeListCallback())
    }

    // Keeps the last chosen position, otherwise picks the first item above the voucher threshold.
    private fun updateDefaultSelection(list: List<ChargeBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }

        // Server default before any change. When defaultPosition is already set, that flag is
        // cleared and the remembered index is applied, clamped to the new list: index 4 in a
        // 3-item list becomes 2.
        val previousDefault = list.firstOrNull { it.mDefaultSelected == 1 }
        if (defaultPosition >= 0) {
            previousDefault?.mDefaultSelected = 0
            defaultPosition = defaultPosition.coerceAtMost(list.size - 1)
            list[defaultPosition].mDefaultSelected = 1
            return
        }

        // The first time, the server default is remembered, and -1 when no item is flagged. With
        // no voucher threshold, the server default stays.
        defaultPosition = list.indexOf(previousDefault)
        if (voucherLimitValue <= 0f) {
            return
        }
        // The threshold keeps a default priced at or above it, but a replacement must be strictly
        // above. Example: limit 5, items 0.99, 4.99, 9.99, default 0.99 moves to 9.99 and
        // defaultPosition becomes 2.
        if (previousDefault != null && previousDefault.mDoloar >= voucherLimitValue) {
            return
        }
        previousDefault?.mDefaultSelected = 0
        val discountedBean = list.firstOrNull { it.mDoloar > voucherLimitValue }
        if (discountedBean != null) {
            discountedBean.mDefaultSelected = 1
            defaultPosition = list.indexOf(discountedBean)
            return
        }
        // When no item exceeds the threshold, the last item becomes default.
        list[list.size - 1].mDefaultSelected = 1
        defaultPosition = list.size - 1
    }

    /**
     * Without an intent voucher, or when the item has its own built-in voucher, the tip follows
     * the item's own card eligibility and price. Otherwise it shows the intent voucher only for
     * items priced above the threshold. Example: price 0.1 on 500 coins shows 10 and 50.
     */
    private fun updateVoucherTip(bean: ChargeBean) {
        if (useVoucherPrice <= 0f || bean.mBuiltInVoucherInstanceID > 0) {
            if (bean.canUserTopUpCard()) {
                binding.useTopupCard.setVisibility(View.VISIBLE)
                binding.topUpCardTip.setText(
                    Html.fromHtml(
                        String.format(
                            resources.getString(R.string.use_top_up_card_tip),
                            (bean.mUseVoucherPrice * 100).toInt(),
                            (bean.mUseVoucherPrice * bean.getICoins()).toInt()
                        )
                    )
                )
            } else {
                binding.useTopupCard.setVisibility(View.GONE)
            }
            return
        }

        if (bean.mDoloar <= voucherLimitValue) {
            binding.useTopupCard.setVisibility(View.GONE)
        } else {
            binding.useTopupCard.setVisibility(View.VISIBLE)
            binding.topUpCardTip.setText(
                Html.fromHtml(
                    String.format(
                        resources.getString(R.string.use_top_up_card_tip),
                        (useVoucherPrice * 100).toInt(),
                        (useVoucherPrice * bean.getICoins()).toInt()
                    )
                )
            )
        }
    }

    /**
     * Fraction of coins the card adds. It is 0 for ineligible or missing items, the item's own
     * price without an intent voucher, and the intent price only when the item costs more than
     * voucherLimitValue.
     */
    private fun getVoucherDiscount(charge: ChargeBean?): Float {
        if (charge == null || !charge.canUserTopUpCard()) {
            return 0f
        }
        if (useVoucherPrice <= 0f) {
            return charge.mUseVoucherPrice
        }
        if (voucherLimitValue < charge.mDoloar) {
            return useVoucherPrice
        }
        return 0f
    }

    /**
     * The clicked index is stored in defaultPosition, so the next load for any way preselects the
     * same position.
     */
    private fun onChargeItemClick(index: Int, container: ViewGroup, charge: ChargeBean, view: View) {
        defaultPosition = index
        updateItemSelection(view, container)
        updateVoucherTip(charge)
        updateTotalText()
    }

    /**
     * Total = coins + vouchers. Example: 500 coins and 20 vouchers, card checked with discount
     * 0.1, adds 50, and a new-user amount of 30 makes 100 vouchers.
     */
    private fun updateTotalText() {
        val selectedBean = getSelectedChargeBean() ?: return
        val total = StringBuilder(APP.getString(R.string.label_total))
            .append(": ")
            .append(selectedBean.getICoins())
            .append(" ")
            .append(APP.getString(R.string.icoins))
            .append(" + ")

        var vouchers = selectedBean.getIVouchers()
        if (binding.topUpCardCheck.isSelected() && getVoucherDiscount(selectedBean) > 0f) {
            vouchers += (getVoucherDiscount(selectedBean) * selectedBean.getICoins()).toInt()
        }
        if (NewUserRechargeManager.isActivityEnabled()) {
            vouchers += NewUserRechargeManager.getActivityAmount()
        }
        total.append(vouchers).append(APP.getString(R.string.voucher))
        binding.canGet.setText(total.toString())
    }

    /**
     * Loads the invitation only while it is not closed and the page is not finishing. It is
     * reached 3000 ms after the close-banner event.
     */
    private fun hideBannerDelayed() {
        if (!APP.bannerClosed && !isFinishing()) {
            bannerManager?.loadInvitation()
        }
    }

    /**
     * The timer gets the activity so it can call the companion wrappers. A positive interval also
     * shows the countdown label.
     */
    private fun startCountDown(interval: Long) {
        if (interval > 0) {
            binding.idRecharegeCountdown.setVisibility(View.VISIBLE)
        }
        retainCountDown = RetainCountDownTimer(interval, this).also { it.start() }
    }

    private fun startLimitCountDown(duration: Long, view: TextView) {
        labelCountDown = RetainTextCountDownTimer(duration, view, this).also { it.start() }
    }

    fun hasCountDownCharge(list: List<ChargeBean>): Boolean {
        return list.any { it.mCountDown > 0 }
    }

    /**
     * Child 0 is the kept first child, so card children start at index 1 and selectedPosition is
     * the child index minus one. Matching is by the generated view id.
     */
    private fun updateItemSelection(selectedView: View?, container: ViewGroup) {
        val childCount = container.childCount
        for (index in 1 until childCount) {
            val child = container.getChildAt(index)
            if (selectedView != null && child.id == selectedView.id) {
                child.isSelected = true
                selectedPosition = index - 1
            } else {
                child.isSelected = false
            }
        }
    }

    /**
     * Every touch anywhere on the page hides the slide-up tip and records that, so it never shows
     * again.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        updateSlideUpTip(true)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Keeps the tip only when it was never dismissed and no hide is requested. Otherwise it hides
     * the tip and stores the dismissed flag.
     */
    private fun updateSlideUpTip(hide: Boolean) {
        if (SPHelperTemp.getInstance().getBoolean("show_topup_list_upslide_tip", true) && !hide) {
            return
        }
        binding.iconSlideUp.setVisibility(View.GONE)
        SPHelperTemp.getInstance().setBoolean("show_topup_list_upslide_tip", false)
    }

    /**
     * The first finish while the questionnaire is available shows it instead of closing. Later
     * calls close with the right-slide animation.
     */
    override fun finish() {
        if (canShowTopUpGuard()) {
            dismissTopUpGuard()
            return
        }
        super.finish()
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which presumably reads it during base setup.
        mIsForceHideScreenFilter = true
        super.onCreate(savedInstanceState)
        // Registered before initFromIntent so that pay, retain and banner events posted during
        // loading reach this page.
        SetWrapper.register(this)
        setGuestureEnable(false)
        SystemBarUtil.initMainStatusBar(this)
        binding = ActTopUpBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        initFromIntent()
        initUi()
        // Marks the way-list dialog flag as shown whenever this page opens.
        RechargeWayListDialog.hasShown = true
    }

    override fun onDestroy() {
        super.onDestroy()
        SetWrapper.unregister(this)
        // Calls the timer's onFinish directly and drops the reference. The item label timers are
        // not touched here.
        retainCountDown?.let {
            it.onFinish()
            retainCountDown = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoadFloatAndBannerRemove(event: EventLoadFloatAndBannerRemove) {
        val currentTag = binding.bannerView.getTag()
        val removedId = event.id
        // Hides the float banner only when the removed id equals the Int stored as its tag and the
        // invitation popup is not showing.
        if (currentTag is Int && removedId == currentTag) {
            if (bannerManager?.isShowing() != true) {
                binding.bannerView.setVisibility(View.GONE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Queries payment status on every resume, including the return from an external payment
        // screen.
        orderPayHelper.queryPayStatus()
        PageEventTracker.handleEvent(EnterRechargeEventModel())
        // With the invitation open, the float banner waits. Once the invitation is closed, or not
        // showing, the float banner is loaded.
        if (!APP.bannerClosed) {
            if (bannerManager?.isShowing() != true) {
                FloatViewAndBannerManager.showBanner(7, binding.bannerView)
            }
        } else {
            FloatViewAndBannerManager.showBanner(7, binding.bannerView)
        }

        if (wasPaused) {
            ShowPayEvent.rechargeList = rechargeWayList
            reportSelectedChargeEvents()
            if (bannerManager != null) {
                bannerManager!!.showPopup()
            }
        }

        // Re-reports the prize text with its countdown when a prize is held, else the float item
        // text when one was recorded.
        if (receivePrize != null) {
            val prizeHint = APP.getAppContext().getResources().getString(R.string.retain_person_text) + " " + receivePrize!!.personRechargeText + " " + Util.getCountdownTimeText(receivePrize!!.countDownNum * 1000)
            PageEventTracker.handleEvent(RetainRechargeShowEventModel(prizeHint, receivePrize!!.activityId.toString(), "activity"))
        } else if (!TextUtils.isEmpty(retainText)) {
            PageEventTracker.handleEvent(RetainRechargeShowEventModel(retainText, floatItemId.toString(), "popup"))
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed here and routed through the retention check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleRetainBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Uses EventBus's default posting mode, so it runs on the poster's thread. It only stores the
     * id that onEventPayResult and refreshRechargeView read.
     */
    @Subscribe
    fun EventRetainPay(event: EventRetainPay) {
        LOG.E("retain", "ActivityRechargeIntermediate onEventRetainPay")
        builtInVoucherInstanceId = event.builtInVoucherInstanceID
    }

    /**
     * Runs on the poster's thread, which is why the final refresh is posted to the UI thread. Only
     * status 0 continues.
     */
    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        LOG.E("retain", "ActivityRechargeIntermediate onEventPayResult")
        if (event.status != 0) {
            return
        }

        // Removes the first float item of groups 18 and 17 under key 7, so the next
        // refreshRechargeView falls back to the plain button and label.
        FloatViewAndBannerManager.deleteFirstItemInGroup(7, 18)
        FloatViewAndBannerManager.deleteFirstItemInGroup(7, 17)
        // After a built-in voucher payment, retention is disabled, float views are refreshed, and
        // the prize fetch repeats 6100 ms later. A timestamp is stored as the page source for the
        // next opening's delay.
        if (builtInVoucherInstanceId > 0) {
            retainEnabled = false
            refreshRechargeView()
            SetWrapper.post(EventHideRetainFloat())
            APP.postDelayed({
                LOG.E("retain", "onEventRetainPay  APP.postDelay 6100 getActivityAndPrize()")
                fetchActivityPrize()
            }, 6100)
            val simpleData = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            PaymentPrizeHelper.getInstance().setPageSource(simpleData)
            LOG.E("retain", "onEventRetainPayTest  save simpdata: $simpleData  userName: ${Account.getInstance().getUserName()}")
            FloatViewAndBannerManager.loadFloatData()
            PaymentPrizeHelper.getInstance().refresh()
            SetWrapper.post(EventFristChargeHideFloat())
        }

        // Marks success, which suppresses the questionnaire, drops the intent voucher, may close
        // when opened from an order page, and reloads the ways.
        paySucceeded = true
        resetPaymentState()
        finishIfFromOrderPage()
        requestChargeList()
        runOnUiThread { refreshRechargeView() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNewUserRechargeActivity(event: EventNewUserRechargeActivity?) {
        updateNewUserHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventInviteCloseRechargeBanner(event: EventInviteCloseRechargeBanner?) {
        // Skipped when the base handler is null. Otherwise the invitation reload waits 3000 ms.
        mHandler?.postDelayed({ hideBannerDelayed() }, 3000)
    }

    private fun noOp() {
    }

    /**
     * Static wrappers that forward to private instance methods, so the countdown timer classes can
     * trigger them with only an activity reference.
     */
    companion object {
        /** For the countdown timers: the page's own refresh, list request and list load for a way. */
        fun refreshChargeUi(activity: ActivityRechargeIntermediate) = activity.refreshRechargeView()

        /**
         * Restarts the whole load from the way list, showing the spinner first.
         */
        fun requestChargeListLater(activity: ActivityRechargeIntermediate) = activity.requestChargeList()

        /**
         * Reloads only the items of the given way id, without touching the current way selection.
         */
        fun loadChargeListForWayStatic(activity: ActivityRechargeIntermediate, wayId: Int) = activity.loadChargeListForWay(wayId)
    }
}
