/*
 * Shows a full-screen, dimmed popup announcing a prize. Its texts come from a PrizeInfoBean, and a
 * countdown closes it when time runs out. Construction inflates the binding, sets the window
 * properties, wires the click handlers, fills the texts and starts the timer, all before any
 * listener can be set. Because of that order, the listener is only consulted later: on a tap or
 * when the timer ends. Every exit path stops the single timer held in countDownTimer before or
 * while dismissing. Display and click events go to PageEventTracker along the way.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import app.statistic.PageEventTracker
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCouponArrivalBinding
import com.torbedor.read.kt.model.PrizeInfoBean
import com.torbedor.read.kt.statistic.model.CouponArrivalClickEventModel
import com.torbedor.read.kt.statistic.model.CouponArrivalEventModels

/**
 * finishActivity only decides whether the timer's expiry reports onClose(true) to the listener;
 * the popup is dismissed on expiry either way.
 */
class CouponArrivalPopup(
    var activity: Activity, var finishActivity: Boolean,
    private val prize: PrizeInfoBean
) : BasePopupWindow() {

    val binding: DialogCouponArrivalBinding =
        DialogCouponArrivalBinding.inflate(activity.layoutInflater, null, false)

    private var listener: Listener? = null

    /**
     * 倒计时
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 是否展示事件上报
     */
    var exposed: Boolean = false

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        // bindPrizeText starts the countdown, so the timer is already running once the constructor
        // returns. Setting exposed last means the display event is sent by default unless
        // setExposedFlag(false) is called before showing.
        bindListeners(activity)

        bindPrizeText()

        exposed = true
    }

    private fun bindPrizeText() {
        // Each text is split on newlines and its segments fill views in order, with extra segments
        // ignored. For example, "Coupon arrived\nValid 7 days" gives title "Coupon arrived" and
        // content "Valid 7 days". A null text leaves the layout's own text in place.
        prize.prizeArrivalText?.split("\n")?.let {
            if (it.isNotEmpty()) {
                binding.tvCouponTitle.text = it[0]
                if (it.size > 1) {
                    binding.tvCouponContent.text = it[1]
                }
            }
        }
        // Up to three segments are used here: amount, label and countdown caption. "5\nyuan
        // off\nExpires in" fills all three, while "5" alone sets only the amount.
        prize.prizeArrivalRedPacketText?.split("\n")?.let {
            if (it.isNotEmpty()) {
                binding.tvCouponNum.text = it[0]
                if (it.size > 1) {
                    binding.tvCouponText.text = it[1]
                }
                if (it.size > 2) {
                    binding.tvCountDown.text = it[2]
                }
            }
        }
        binding.btnNewUse.text = prize.prizeArrivalButtonText
        binding.tvCouponBg.background =
            activity.let { AppCompatResources.getDrawable(it, R.drawable.ic_red_envelope_cover_bg) }
        // countDownNum is taken as seconds and converted to milliseconds. For example, 10 becomes
        // 10000 ms, which gives roughly ten one-second ticks before onFinish.
        startCountdown(prize.countDownNum * 1000L)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The display event reads tvCouponContent as bindPrizeText left it, so it carries the
        // second segment of prizeArrivalText or the layout default.
        if (exposed){
            PageEventTracker.handleEvent(
                CouponArrivalEventModels(
                    binding.tvCouponContent.text.toString(),
                    prize.taskId.toString(),
                    prize.activityId.toString())
            )
        }
    }

    /**
     * Only has an effect if called before showAtLocation, since the flag is read there once.
     */
    fun setExposedFlag(exposed: Boolean){
        this.exposed = exposed
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun bindListeners(context: Context) {

        // rewardedLayout gets a no-op handler so that taps on the card are consumed rather than
        // handled as a blank-area tap by layout.
        binding.layout.setOnClickListener(::onCancelClick)
        binding.rewardedLayout.setOnClickListener(::onIgnoreClick)
        binding.imageClose.setOnClickListener(::onCloseClick)
        binding.btnNewUse.setOnClickListener(::onConfirmClick)
    }

    /**
     * 点击空白
     */
    private fun onCancelClick(view: View) {
        // A blank-area tap closes without sending a click event, unlike the close icon.
        cancelTimer()
        listener?.onClose(false)
        dismiss()
    }

    /**
     * 点击拦截事件
     */
    private fun onIgnoreClick(view: View) {
        //拦截点击事件
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        // The first argument distinguishes close (false) from use (true) in the click event.
        PageEventTracker.handleEvent(
            CouponArrivalClickEventModel(
                false,
                prize.activityId.toString(),
                prize.taskId.toString())
        )
        cancelTimer()
        listener?.onClose(false)
        dismiss()
    }

    /**
     * 立即使用
     */
    private fun onConfirmClick(view: View) {
        // Cancelling first stops the timer from firing onFinish while the listener runs.
        cancelTimer()
        PageEventTracker.handleEvent(
            CouponArrivalClickEventModel(
                true,
                prize.activityId.toString(),
                prize.taskId.toString())
        )
        listener?.onConfirm()
        dismiss()
    }

    interface Listener {
        fun onConfirm()
        /**
         * windowImpression is true only for a close caused by timer expiry; taps pass false.
         */
        fun onClose(windowImpression: Boolean)
    }


    private fun startCountdown(countdownTime: Long) {
        countDownTimer = object : CountDownTimer(countdownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvTimeRemind.text = Util.getCountdownTimeText(millisUntilFinished).toString()
            }

            // dismiss calls cancelTimer, so the finished timer's reference is cleared as well.
            override fun onFinish() {
                if (finishActivity) {
                    listener?.onClose(windowImpression = true)
                }
                dismiss()
            }
        }
        countDownTimer?.start()
    }

    /**
     * The back key and outside touches dismiss without a click handler, so the timer is stopped
     * here too; a popup already gone must not report onClose on expiry.
     */
    override fun dismiss() {
        cancelTimer()
        super.dismiss()
    }

    /**
     * Clearing the field makes repeated calls harmless; click handlers and dismiss both call this.
     */
    fun cancelTimer() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    /**
     * Installing any touch interceptor also stops the countdown.
     */
    override fun setTouchInterceptor(l: View.OnTouchListener) {
        cancelTimer()
        super.setTouchInterceptor(l)
    }
}
