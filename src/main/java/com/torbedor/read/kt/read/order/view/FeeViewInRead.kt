/*
 * Builds the paid-chapter panel shown inside the reader. It inflates ReaderOrderV3Binding, fills
 * in the price, coupon, struck-through listed price and balances from a FeeResultBean, and wires
 * the purchase, batch and auto-buy controls through the ReadOrderView styler and the activity's
 * ReaderFeeManager. bindFeeResult is the entry point, and release runs it again from the result
 * stored in readOrder. viewModel carries the computed price and coupon key between binding, click
 * handlers and analytics. Event-bus handlers refresh the voucher balance or the recharge title,
 * and the title's optional countdown is paused on detach and resumed on attach.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.popup.PaymentPrizeHelper
import app.eventbus.SetWrapper
import app.statistic.FromPageHelper
import app.statistic.PageEventTracker
import api.UserProfileRepository
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.model.EventCompleteTask
import com.torbedor.read.kt.model.EventHideRetainFloat
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.statistic.model.ClickReadPageChargeBlock
import floatviewandbanner.FloatViewAndBannerManager
import order.ReadOrderHost
import order.ReadOrderView
import order.ReaderOrderStyler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import reader.fee.FeePreviewState
import reader.fee.ReaderFeeManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Fee/recharge panel View displayed on reader pages.
 */
@SuppressLint("ViewConstructor")
class FeeViewInRead @JvmOverloads constructor(
    override val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: FeePreviewState? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), ReadOrderHost {

    /**
     * Shared working state: bindCoupon sets price and source, and the price text, struck price,
     * click handlers and reportChargeClick read them later.
     */
    val viewModel = FeeViewModel<RechargeListBean>()
    /**
     * Every use goes through ?. or ?.let, so a null value switches off styling, button labels,
     * touch forwarding and size callbacks instead of crashing.
     */
    private var feeState: ReadOrderView? = ReaderOrderStyler()

    init {
        // Registered at construction so the @Subscribe handlers below get events as soon as the
        // view exists; a detach unregisters it and the next attach registers it again.
        SetWrapper.register(this)
    }

    /**
     * Taken from the activity once, at construction. Click handlers write the chapter, preview
     * text and auto-buy flag into it before a purchase starts.
     */
    var feeHtmlHelper: ReaderFeeManager? = activityTxt.feeHelper
    /**
     * Inflated with this view as parent, so the layout is attached at construction. It must be
     * declared before the init block below, because Kotlin runs initializers in declaration order.
     */
    var binding: ReaderOrderV3Binding = ReaderOrderV3Binding.inflate(activityTxt.layoutInflater, this)

    /**
     * Set only by startCountDown and onAttachedToWindow; it is not cleared when the timer
     * finishes.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds left: seeded at start, updated on each tick and set to 0 on finish.
     * onAttachedToWindow rebuilds a timer from this value.
     */
    private var countDownLeftMs = 0L
    /**
     * True only after a detach cancelled a timer that still had time left; it tells the next
     * attach to rebuild one.
     */
    private var countDownPaused = false
    /**
     * Set from EventRetainPay. A positive value is what lets a successful EventPayResult refresh
     * the title and schedule the prize refresh.
     */
    var mBuiltInVoucherInstanceID: Int = 0

    override val view: View get() = this
    override val chapterCount: Int get() = 5

    /**
     * Read live from readOrder each time, so it is null until readOrder holds a feeResult. While
     * it is null, purchaseChapter and reportChargeClick return early and viewContents stays an
     * empty array.
     */
    val feeResultBean: FeeResultBean?
        get() = readOrder?.feeResult

    init {
        // Tints the recharge block once with the app theme color; updateBottomButton only toggles
        // its visibility afterwards.
        binding.activeLayout.backgroundTintList = ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
    }

    /*---------------------------------------------
                倒计时
     ---------------------------------------------*/

    private fun showRetainCountdownDelayed() {
        // Shows the retention text plus a countdown only when the current prize has a positive
        // countDownNum and a non-empty personRechargeText. Every other case, including a missing
        // receivePrize, falls back to refreshRechargeTitle. Example: a countDownNum of 90 calls
        // startCountDown(90000).
        val prizeInfo = PaymentPrizeHelper.getInstance().prizeInfo
        val receivePrize = prizeInfo.receivePrize
        if (receivePrize != null) {
            val countDown = receivePrize.countDownNum
            val title = receivePrize.personRechargeText

            if (countDown <= 0) {
                refreshRechargeTitle()
                return
            }

            if (TextUtils.isEmpty(title)) {
                refreshRechargeTitle()
                return
            }

            // The trimmed title sits in font tags so that Html.fromHtml renders the fixed prefix
            // and the title in two colors.
            val personText =
                "<font color='#333333'>${APP.getAppContext().resources.getString(R.string.retain_person_text)}</font> <font color='#FF8564'> ${title!!.trim()}</font>"
            binding.chargeTitleText.text = Html.fromHtml(personText)
            // Converts seconds to milliseconds. The title text above is replaced even when a timer
            // already exists and this call changes nothing.
            startCountDown(countDown * 1000)
        } else {
            refreshRechargeTitle()
        }
    }

    /**
     * countDownTimer is never cleared, so at most one countdown runs for this view's lifetime.
     * Later calls are ignored even when they carry a different duration. A detach pauses the
     * countdown and the next attach resumes the time left.
     */
    private fun startCountDown(countdown: Long) {
        if (countDownTimer != null) {
            LOG.E("retain", "FeeViewInread countDownTimer != null")
            return
        } else {
            LOG.E("retain", "FeeViewInread createTimer()")
            // Seeded before start, so a detach that comes before the first onTick still has a
            // positive time to pause and resume with.
            countDownLeftMs = countdown
            countDownTimer = RetainCountDownTimer(countdown, this)
            countDownTimer!!.start()
        }
    }

    /**
     * Hides the countdown and restores the default title. That is the first template-17 item's
     * title and sub_title when such an item exists with a non-null title; otherwise it is the
     * plain recharge-amount string.
     */
    private fun refreshRechargeTitle() {
        binding.rechargeCountdown.visibility = View.GONE
        val floatItem = FloatViewAndBannerManager.getNonDeletedItemsTemplate17(16)
        if (floatItem.isNullOrEmpty() || floatItem[0].title == null)
            binding.chargeTitleText.text = APP.getResources().getText(R.string.label_recharge_amount)
        else {
            val personText =
                "<font color='#372D2C'>${FloatViewAndBannerManager.getNonDeletedItemsTemplate17(16)!![0].title}</font> <font color='#FF7373'> ${
                    FloatViewAndBannerManager.getNonDeletedItemsTemplate17(
                        16
                    )!![0].sub_title
                }</font>"
            binding.chargeTitleText.text = Html.fromHtml(personText)
        }

        // Also lays out the bottom button again, because this runs after pay results and as a
        // countdown fallback. It is skipped while no fee result is bound; a result that needs no
        // recharge gets the direct-buy button.
        feeState?.let {
            val feeResultBean = feeResultBean ?: return@let
            updateBottomButton(it, !feeResultBean.isNeedRecharge)
        }
    }

    /*---------------------------------------------
                Init data
     ---------------------------------------------*/

    fun bindFeeResult(feeResult: FeeResultBean, bookIdValue: Int) {
        // Stores a flag saying that the in-read fee view has been shown. The order below matters:
        // bindCoupon must run before the price text and struck price, because it sets
        // viewModel.price. The button handlers read viewModel.source only when clicked, so it does
        // not matter that they are wired first.
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        feeState?.let { state ->
            state.bindView(binding, activityTxt, viewModel)
            updateBottomButton(state, !feeResult.isNeedRecharge)
            setBgAndTextColor(state)
        }

        // Sets viewModel.price and source, which the next two calls read.
        bindCoupon(feeResult)
        updateIcoinsPriceText()
        setDeletePrice(feeResult.fee_info)
        setBalance(feeResult.fee_info)
        bindCheckBoxAndButton()

        binding.containerScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> })

        // Chooses the title and countdown last. Its fallback path lays out the bottom button a
        // second time.
        showRetainCountdownDelayed()
    }

    /**
     * Picks one of two bottom controls, the plain actionButton or the activity-style activeLayout,
     * and wires the visible one. A click records the chapter, passes the coupon key as preview
     * text and calls feeState.attachView. Direct buy and the isGooglePayOnly case always use
     * actionButton, and the isGooglePayOnly path does not set previewText.
     */
    fun updateBottomButton(feeState: ReadOrderView, buyDirect: Boolean) {
        if (buyDirect) {
            binding.actionButton.visibility = View.VISIBLE
            binding.activeLayout.visibility = View.GONE

            binding.actionButton.text = feeState.getLabel()
            binding.actionButton.setOnClickListener {
                feeHtmlHelper?.setChapterAndBatchItem(this.chapterId, null)
                feeHtmlHelper?.previewText = viewModel.source
                feeState.attachView(this)
            }
        }
        else if (viewModel.isGooglePayOnly()) {
            binding.actionButton.visibility = View.VISIBLE
            binding.activeLayout.visibility = View.GONE

            binding.actionButton.text = feeState.getLabel()
            binding.actionButton.setOnClickListener {
                feeHtmlHelper?.setChapterAndBatchItem(this.chapterId, null)
                feeState.attachView(this)
            }
        }
        else {
            binding.actionButton.visibility = View.GONE
            binding.activeLayout.visibility = View.VISIBLE
            // activeLayout is used only when template 18 has at least one item. A null list gives
            // null != false, which is true, so a null list and an empty list both fall back to
            // actionButton.
            if (FloatViewAndBannerManager.getNonDeletedItemsTemplate18(16)
                    ?.isEmpty() != false
            ) {
                binding.actionButton.visibility = View.VISIBLE
                binding.activeLayout.visibility = View.GONE
                binding.actionButton.text = feeState.getLabel()
            } else {
                binding.rechargeNameText.text =
                    FloatViewAndBannerManager.getNonDeletedItemsTemplate18(16)!![0].title

                // An empty sub_title hides both the first-recharge text and its image.
                if (FloatViewAndBannerManager.getNonDeletedItemsTemplate18(16)!![0].sub_title.length > 0) {
                    binding.rechargeFirstText.text =
                        FloatViewAndBannerManager.getNonDeletedItemsTemplate18(16)!![0].sub_title
                } else {
                    binding.rechargeFirstText.visibility = View.GONE
                    binding.firstImage.visibility = View.GONE
                }

                binding.actionButton.visibility = View.GONE
                binding.activeLayout.visibility = View.VISIBLE
            }

            // The click listener goes on whichever control the branch above left visible.
            if (binding.actionButton.visibility == View.VISIBLE) {
                binding.actionButton.setOnClickListener {
                    feeHtmlHelper?.setChapterAndBatchItem(this.chapterId, null)
                    feeHtmlHelper?.previewText = viewModel.source
                    feeState.attachView(this)
                }
            } else {
                binding.activeLayout.setOnClickListener {
                    feeHtmlHelper?.setChapterAndBatchItem(this.chapterId, null)
                    feeHtmlHelper?.previewText = viewModel.source
                    feeState.attachView(this)
                }
            }

        }

        // Batch purchase moves the reader to chapterId - 1, clamped at 0 (chapterId 0 stays 0,
        // chapterId 5 gives 4), then reports a purchase and a type-3 charge click.
        binding.btnBatch.setOnClickListener {
            activityTxt.updateChapterPosition(
                Math.max(
                    0,
                    chapterId - 1
                ), 2
            )
            feeHtmlHelper?.reportPurchase("批量购买")
            reportChargeClick(3)
        }
    }

    /**
     * Starts from the listed price, or 0 without fee info. When voucher_list has a first entry, it
     * shows that entry's discount text and replaces the price with floorToMultipleOfSix(price,
     * discount); only the first voucher is used. With no voucher the coupon row is hidden and
     * source keeps whatever an earlier bind set.
     */
    private fun bindCoupon(bean: FeeResultBean?) {
        viewModel.price = bean?.fee_info?.price ?: 0
        var coupon = bean?.voucher_list?.getOrNull(0)
        binding.couponText.visibility = View.GONE
        coupon ?: return
        binding.couponText.visibility = View.VISIBLE
        binding.couponText.text = APP.getString(R.string.label_coupons) + coupon?.discountText
        viewModel.price = viewModel.floorToMultipleOfSix(viewModel.price, coupon.discount)
        viewModel.source = coupon.key
    }

    /**
     * A price of 0 or less shows the free label instead of a number.
     */
    private fun updateIcoinsPriceText() {
        binding.priceValueText.text =
            if (viewModel.price > 0) viewModel.price.toString() + " " + APP.getString(R.string.icoins)
            else APP.getString(R.string.free)
    }

    /**
     * Shows the listed price struck through only when the coupon lowered viewModel.price below it;
     * an equal price hides it.
     */
    private fun setDeletePrice(feeInfo: FeeInfoBean) {
        val deletePriceText = binding.deletePriceText
        if (viewModel.price < feeInfo.price) {
            deletePriceText.visibility = View.VISIBLE
            deletePriceText.text = "" + feeInfo.price + APP.getString(R.string.icoins)
            // The OR keeps the paint's other flags. The strike flag stays set afterwards, and the
            // view is hidden whenever no discount applies.
            deletePriceText.paint.flags = deletePriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            deletePriceText.visibility = View.GONE
        }
    }
    /**
     * Only a rewarded result (isReaded) refreshes the voucher balance. The event is dereferenced
     * with !!, so a null event throws.
     */
    @Subscribe
    fun onAdEvent(event: EventReardedForFeeView?) {
        if (event!!.isReaded){
            fetchVoucherBalance()
        }
    }

    /**
     * Fetches the user profile. On code 0 with a body, it writes the voucher amount into
     * balanceIvouchersText, posted 300 ms later on the app handler. Failures and other codes leave
     * the balance shown before.
     */
    private fun fetchVoucherBalance() {
            UserProfileRepository().fetchUserInfo().enqueue(object : Callback<Result<UserInfo>> {
            override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {

                val result =response.body()
                if (result?.code != 0 || result?.body == null){
                    return
                }
                binding?.apply {
                    val  persionalBean = result.body!!.toPersionalBean()
                    APP.getCurrHandler().postDelayed({
                        balanceIvouchersText.text = "${persionalBean.getVouncherAmount()} " + APP.getString(R.string.fee_vouchers)
                        balanceIvouchersText.invalidate()
                    }, 300)

                }
            }

            override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {

            }
        })
    }
    /**
     * Both balances come from the bound fee info; fetchVoucherBalance may later overwrite the
     * voucher line.
     */
    private fun setBalance(feeInfo: FeeInfoBean) {
        binding.apply {
            balanceCoinsText.text = "${feeInfo.coin_balance} " + APP.getString(R.string.icoins)
            balanceIvouchersText.text =
                "${feeInfo.vouchers_balance} " + APP.getString(R.string.fee_vouchers)
        }
    }

    /**
     * Derives every panel color from the reader's render config. The resolved page background and
     * the font color become hex strings, and parseColorWithAlpha adds literal alpha strings to
     * them for the faint, icon and hint shades. layoutFee then applies these colors to the rest of
     * the layout.
     */
    private fun setBgAndTextColor(feeState: ReadOrderView) {
        val renderConfig = activityTxt.configChanger.renderConfig
        val bgColor = viewModel.resolveBgColor(activityTxt, renderConfig)
        val bgColorHex = "#" + Integer.toHexString(bgColor)
        val fontColor = renderConfig.fontColor
        val textColor = Integer.toHexString(fontColor)
        val lightTextColor = viewModel.parseColorWithAlpha(textColor, "33")
        val iconColor = viewModel.parseColorWithAlpha(textColor, "A6")
        val hintColor = viewModel.parseColorWithAlpha(textColor, "80")
        binding.apply {
            lockImage.setColorFilter(iconColor)
            val startColor = viewModel.parseColorWithAlpha(bgColorHex, "FF")
            val endColor = viewModel.parseColorWithAlpha(bgColorHex, "00")
            containerLayout.setBackgroundColor(bgColor)
            // Fade from the opaque page background to transparent
            (maskView1.background as GradientDrawable).colors = intArrayOf(startColor, endColor)
            feeState.layoutFee(this, viewModel, bgColor, fontColor, hintColor, iconColor, lightTextColor)
        }
    }

    /**
     * Removes the listener before setting isChecked, so restoring the saved autoBuy value (true
     * when there is no helper) is not written back as a change. After that, every toggle stores
     * its state in feeHtmlHelper.autoBuy.
     */
    private fun bindCheckBoxAndButton() {
        binding.autoCheckBox.apply {
            setOnCheckedChangeListener(null)
            isChecked = feeHtmlHelper?.autoBuy ?: true
            setOnCheckedChangeListener { _, isChecked ->
                feeHtmlHelper?.autoBuy = isChecked
            }
        }
        // Tapping anywhere on the row flips the checkbox through setChecked(..., true). The click
        // is reported with the styler's text and height, or an empty string and 0 when there is no
        // styler.
        binding.autoBuyLayout.setOnClickListener {
            val features = binding.autoCheckBox.isChecked
            binding.autoCheckBox.setChecked(!features, true)
            feeHtmlHelper?.reportPurchase(
                "自动购买按钮",
                this.feeState?.text ?: "",
                this.feeState?.height ?: 0
            )
        }
    }

    /**
     * Does nothing until a fee result is bound. The coupon key comes from the result itself, not
     * from viewModel.source.
     */
    fun purchaseChapter() {
        val feeResult = feeResultBean ?: return
        val couponKey = feeResult.couponKey
        feeHtmlHelper?.purchaseChapter(activityTxt.parseBookId(), chapterId, false, couponKey, feeResult)
    }

    /*---------------------------------------------
                Listening data
     ---------------------------------------------*/

    override fun onProgress(progress: Int, flag: Int) = feeState?.onSizeChanged(progress, flag) ?: Unit

    /**
     * Forwards to the styler; does nothing when feeState is null.
     */
    override fun clear() = feeState?.clear() ?: Unit

    /*----------------------------------------
                数据埋点
     ----------------------------------------*/

    val viewContents: String
        get() {
            // Produces five entries, at positions 1 to 5, for the price line, balance, action
            // button, batch button and auto-buy label. They are added only when the bound result
            // needs a recharge; otherwise the result is an empty JSON array.
            val json = JSONArray()
            val feeResultBean = feeResultBean
            if (feeResultBean != null && feeResultBean.isNeedRecharge) {
                // Joins the price label, the price, the struck price and, only when it is visible,
                // the coupon text. The struck price text is included even while its view is
                // hidden.
                val context: String = binding.priceText.text.toString() + " " +
                        binding.priceValueText.text + " " +
                        binding.deletePriceText.text + " " +
                        if (binding.couponText.visibility == View.VISIBLE) binding.couponText.text else ""
                json.put(FromPageHelper.buildContentJson(context, "1", "none", "none"))
                json.put(FromPageHelper.buildContentJson(binding.balanceText.text.toString(), "2", "none", "none"))
                json.put(FromPageHelper.buildContentJson(binding.actionButton.text.toString(), "3", "none", "button"))
                json.put(FromPageHelper.buildContentJson(binding.btnBatch.text.toString(), "4", "none", "button"))
                json.put(FromPageHelper.buildContentJson(binding.autoBuyText.text.toString(), "5", "none", "none"))
            }
            return json.toString()
        }

    /**
     * Builds a ClickReadPageChargeBlock from the bound fee info, the current viewModel.price and
     * the auto-buy state, then hands it to PageEventTracker. Nothing is reported while no result
     * is bound.
     */
    fun reportChargeClick(payType: Int) {
        val fee = feeResultBean ?: return
        val block = ClickReadPageChargeBlock(
            fee.fee_info.book_id,
            fee.fee_info.book_name,
            FromPageHelper.getBookType(fee.fee_info.book_id),
            FILE.getExt(feeHtmlHelper?.orderPage?.fileName) ?: "none"
        )
        block.icoins_price = viewModel.price.toString()
        block.chapter = fee.fee_info.chapter_name
        block.cid = chapterId.toString()
        val couponList = fee.voucher_list
        if (!couponList.isNullOrEmpty()) block.coupon_name = couponList[0].discountText
        block.icoins_balance = fee.fee_info.coin_balance.toString()
        block.ivouchers_balance = fee.fee_info.vouchers_balance.toString()
        // Only payType 1 fills in the split, and vouchers are spent first. Price 30 with balance
        // 50 gives 30 vouchers and 0 coins; price 80 with balance 50 gives 50 vouchers and 30
        // coins. Equal amounts take the else branch, giving 50 vouchers and 0 coins.
        if (payType == 1) {
            block.ivouchers_pay_amount =
                if (viewModel.price < fee.fee_info.vouchers_balance) viewModel.price.toString()
                else fee.fee_info.vouchers_balance.toString()
            block.icoins_pay_amount =
                if (viewModel.price < fee.fee_info.vouchers_balance) "0"
                else (viewModel.price - fee.fee_info.vouchers_balance).toString()
        }
        block.button = FromPageHelper.getActionLabel(payType)
        block.is_auto_buy = binding.autoCheckBox.isChecked
        FromPageHelper.fillFromIntent(block, activityTxt.intent)
        PageEventTracker.handleEvent(block)
    }

    /**
     * Applies the colors again from the current render config, then binds again from the result
     * stored in readOrder; without a result only the colors update. A non-null bookId must parse
     * as an Int, or toInt throws.
     */
    override fun release() {
        feeState?.let { setBgAndTextColor(it) }

        val viewWrapper = readOrder as? FeePreviewState ?: return
        val feeResultBean = viewWrapper.feeResult ?: return
        bindFeeResult(feeResultBean, if (bookId == null) 0 else bookId!!.toInt())
    }

    /**
     * Registers again after any detach. A paused timer is rebuilt from countDownLeftMs, because
     * starting the old CountDownTimer again would run its full original duration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SetWrapper.register(this)
        if (countDownPaused) {
            countDownPaused = false
            countDownTimer = RetainCountDownTimer(countDownLeftMs, this).apply { start() }
        }
    }

    /**
     * Pauses only a timer that has time left. A finished timer has countDownLeftMs 0, so it is not
     * marked paused and is not recreated.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SetWrapper.unregister(this)
        if (countDownLeftMs > 0 && countDownTimer != null) {
            countDownTimer?.cancel()
            countDownPaused = true
        }
    }

    /**
     * The styler sees each touch first. Its result is ignored, so normal dispatch always
     * continues.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        feeState?.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Ticks once per second, storing the time left on the view for pause and resume and showing it
     * in parentheses. It keeps a strong reference to the view for as long as it runs.
     */
    private class RetainCountDownTimer(millis: Long, private val read: FeeViewInRead) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            read.countDownLeftMs = millisUntilFinished
            read.binding.rechargeCountdown.visibility = View.VISIBLE
            read.binding.rechargeCountdown.text = "(" + Util.getCountdownTimeText(millisUntilFinished) + ")"
        }

        /**
         * Sets the time left to 0. Only while the reader activity is the current one does it hide
         * the countdown and restore the template-17 or default title, as refreshRechargeTitle
         * does, but without touching the bottom button.
         */
        override fun onFinish() {
            LOG.E("retain", "FeeViewInRead onFinish()")
            read.countDownLeftMs = 0
            if (APP.getCurrActivity() == read.activityTxt) {
                read.binding.rechargeCountdown.visibility = View.GONE
                read.binding.rechargeCountdown.visibility = View.GONE

                if (FloatViewAndBannerManager.getNonDeletedItemsTemplate17(16)
                        .isNullOrEmpty() || FloatViewAndBannerManager.getNonDeletedItemsTemplate17(
                        16
                    )?.get(0)?.title == null
                )
                    read.binding.chargeTitleText.text =
                        APP.getResources().getText(R.string.label_recharge_amount)
                else {
                    var personText =
                        "<font color='#372D2C'>${FloatViewAndBannerManager.getNonDeletedItemsTemplate17(16)!![0].title}</font> <font color='#FF7373'> ${
                            FloatViewAndBannerManager.getNonDeletedItemsTemplate17(
                                16
                            )!![0].sub_title
                        }</font>"
                    read.binding.chargeTitleText.text = Html.fromHtml(personText)
                }
            }
        }
    }

    /**
     * Records the voucher instance from a retention payment, so that a later successful
     * EventPayResult takes the retention path.
     */
    @Subscribe
    fun onEventRetainPay(event: EventRetainPay) {
        LOG.E("retain", "FeeviewInRead onEventRetainPay")
        mBuiltInVoucherInstanceID = event.builtInVoucherInstanceID
    }

    /**
     * Acts only on status 0 with a positive recorded voucher instance. It restores the default
     * title, asks the retention float to hide, refreshes the prize info after 6100 ms and checks
     * the countdown again at 7000 ms, which is after that refresh has started. Finally it stores
     * the current time text as pageSource.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        LOG.E("retain", "ActivityRechargeIntermediate onEventPayResult")
        if (event.status == 0 && mBuiltInVoucherInstanceID > 0) {
            LOG.E("retain", "onEventRetainPay isBuiltInVoucherInstanceID > 0")

            refreshRechargeTitle()
            SetWrapper.post(EventHideRetainFloat())
            LOG.E("retain", "onEventRetainPay initTopUpAndRechargeTitleView")


            // 请求
            APP.postDelayed({
                LOG.E("retain", "onEventRetainPay  APP.postDelay 6100 getActivityAndPrize()")
                PaymentPrizeHelper.getInstance().refresh()
            }, 6100)

            APP.postDelayed({ showRetainCountdownDelayed() }, 7000)

            // This SimpleDateFormat uses the default locale and time zone.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val format = simpleDateFormat.format(Date())
            PaymentPrizeHelper.getInstance().pageSource = format
            LOG.E(
                "retain",
                "onEventRetainPayTest  save simpdata: " + format + "  userName: " + Account.getInstance().getUserName()
            )
        }
    }

    /**
     * Same rules as showRetainCountdownDelayed, but it reads receivePrize from the event instead
     * of PaymentPrizeHelper and uses a different color for the title part.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventCompleteTask(event: EventCompleteTask) {
        val receivePrize = event.receivePrize
        if (receivePrize != null) {
            val countDown = receivePrize.countDownNum
            val title = receivePrize.personRechargeText
            if (countDown <= 0) {
                refreshRechargeTitle()
                return
            }
            if (TextUtils.isEmpty(title)) {
                refreshRechargeTitle()
                return
            }

            val personText =
                "<font color='#333333'>${APP.getAppContext().resources.getString(R.string.retain_person_text)}</font> <font color='#FF5050'> ${title!!.trim()}</font>"
            binding.chargeTitleText.text = Html.fromHtml(personText)
            startCountDown(countDown * 1000)
        } else {
            refreshRechargeTitle()
        }
    }
}
