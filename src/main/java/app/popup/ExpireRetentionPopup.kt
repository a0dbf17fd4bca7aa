/*
 * Shows a full-screen retention offer for a ReceivePrize, with a live countdown, over a dimmed
 * backdrop. The constructor inflates the binding, wires the handlers, binds the texts and starts
 * the countdown. Only then does it set initialized, which showAtLocation checks before recording
 * an impression event. Three things end the popup: the close icon, the outer layout, or the timer
 * running out, and each of these calls onDismiss. Only the use button calls onReceive. Every
 * user-driven exit cancels the timer before dismissing.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import app.statistic.PageEventTracker
import com.airbnb.lottie.LottieAnimationView
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogExpireRetentionBinding
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.statistic.model.ExpireRetentionClickEventModel
import com.torbedor.read.kt.statistic.model.ExpireRetentionEventModels

class ExpireRetentionPopup(
    var activity: Activity,
    private val prize: ReceivePrize
) : BasePopupWindow() {
    val binding: DialogExpireRetentionBinding
    interface RetentionListener {
        fun onReceive()
        fun onDismiss()
    }
    private var listener: RetentionListener? = null
    /**
     * This holds the running timer, and is null when none is active.
     */
    private var countDownTimer: CountDownTimer? = null
    var initialized = false
    private var lottieView: LottieAnimationView?

    init {
        binding = DialogExpireRetentionBinding.inflate(activity.layoutInflater, null, false)

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false

        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

       lottieView = contentView.findViewById<LottieAnimationView>(R.id.recharege_lottie_anim)
        setupListeners(activity)
        bindViews()
        initialized = true
    }

    fun setListener(listener: RetentionListener?) {
        this.listener = listener
    }

    fun updateInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    /**
     * Cancelling nulls the field, so calling this again, or after the timer has finished, does
     * nothing.
     */
    fun cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }


    /**
     * The impression carries the coupon content text, which bindViews has already set during
     * construction. Setting initialized to false through updateInitialized suppresses this event.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
            if (initialized) {
                PageEventTracker.handleEvent(
                    ExpireRetentionEventModels(
                        binding.tvCouponContent.text.toString(),
                        prize.taskId.toString(),
                        prize.activityId.toString()
                    )
                )
            }
    }

    private fun bindViews() {
        val prize = prize ?: return
        val binding = binding
        val text = prize.retainText
        if (text != null) {
            // The first line becomes the title and the second the content; any further lines are
            // ignored. For example, "Save 50%\nToday only\nx" sets "Save 50%" and "Today only".
            // Text with no newline leaves the content view unchanged.
            val list = text.split("\n")
            if (list.isNotEmpty()) {
                binding.tvCouponTitle.setText(list[0])
                if (list.size > 1) {
                    binding.tvCouponContent.setText(list[1])
                }
            }
        }
        binding.btnNewUse.setText(prize.retainButtonText)
        // The remaining time is treated as seconds; for example, 90 becomes a 90000 ms countdown.
        startCountdown(PaymentPrizeHelper.getRemainingTime(prize.taskId) * 1000L)
    }

    private fun setupListeners(activity: Context) {
        val binding = binding
        // A tap on the outer layout dismisses without a click event, unlike the close icon, which
        // records false.
        binding.layout.setOnClickListener {
            cancelCountdown()
            listener?.onDismiss()
            dismiss()
        }
        binding.rewardedLayout.setOnClickListener { }
        binding.imageClose.setOnClickListener {
            PageEventTracker.handleEvent(
                ExpireRetentionClickEventModel(
                    false,
                    prize.activityId.toString(),
                    prize.taskId.toString()
                )
            )
            cancelCountdown()
            listener?.onDismiss()
            dismiss()
        }
        binding.btnNewUse.setOnClickListener {
            PageEventTracker.handleEvent(
                ExpireRetentionClickEventModel(
                    true,
                    prize.activityId.toString(),
                    prize.taskId.toString()
                )
            )
            cancelCountdown()
            listener?.onReceive()
            dismiss()
        }
    }

    /**
     * This ticks once per second, and each tick rewrites tvTimeContent with the formatted time
     * left. It is started only from bindViews, during construction.
     */
    private fun startCountdown(millisInFuture: Long) {
        countDownTimer =
            object : CountDownTimer(millisInFuture, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvTimeContent.setText(Util.getCountdownTimeText(millisUntilFinished).toString())
                }

                // Running out of time counts as a dismissal: onDismiss is called and no click
                // event is recorded.
                override fun onFinish() {
                    listener?.onDismiss()
                    dismiss()
                }
            }
        countDownTimer?.start()
    }


}
