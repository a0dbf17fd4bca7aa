/*
 * Shows a full-screen reward popup for an accepted invitation code, with the inviter name run
 * through StringUtils.maskMiddle, the prize amount, the recharge threshold and a countdown. init
 * installs the layout and calls show, which fills the texts from result, starts the countdown and
 * wires the handlers. Every close runs onDismissed, which stops the timer and reports onDismiss
 * unless onClaimClick already set claimed and reported onConfirm.
 */
package app.invitation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCompleteFillInvitationCodeCashBinding
import com.torbedor.read.kt.model.InvitationResultEntry
import app.util.StringUtils
import java.text.DecimalFormat

class InviteCodeCashRewardDialog(context: Context, private var result: InvitationResultEntry?) : CountdownPopup(context) {

    private var claimed: Boolean = false

    val mBinding: DialogCompleteFillInvitationCodeCashBinding =
            DialogCompleteFillInvitationCodeCashBinding.inflate(LayoutInflater.from(context), null, false)


    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        setContentView(mBinding.root)

        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false

        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        show(context)
    }

    fun onClaimClick(view: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        // Set before dismiss so that onDismissed, reached through the dismiss listener, sees the
        // claim and does not also report onDismiss.
        claimed = true
        dismiss()
        listener?.onConfirm()
    }

    override fun show(context: Context) {
        // When result is null no text is filled and no countdown starts, but the touch, click and
        // dismiss handlers below are still wired.
        result?.let {
            mBinding.tvGiftFromInviter.text = String.format(APP.getString(R.string.invitation_dialog_gift_from), StringUtils.maskMiddle(it.user ?: ""))
            mBinding.tvRewardAmount.text = it.prizeAmount.toString()
            mBinding.tvRechargeLabel.text = String.format(APP.getString(R.string.get_by_recharging_more_than_x), it.rechargeAmount ?: "0")
            // countDown is multiplied by 1000, e.g. 90 becomes 90000, before startCountdown gets
            // it along with the text view.
            startCountdown(it.countDown * 1000L, mBinding.tvRechargeCountDown)
        }

        mBinding.dialogRootView.setOnTouchListener { _, event -> onTouchOutside(event) }
        mBinding.ivDialogClose.setOnClickListener { onCloseClick(it) }
        mBinding.btnToCharge.setOnClickListener { onClaimClick(it) }

        setOnDismissListener { onDismissed() }
    }

    fun onCloseClick(view: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        dismiss()
    }

    fun onDismissed() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (!claimed) {
            listener?.onDismiss()
        }
    }

    /**
     * A down event outside clDialogPartTop's bounds dismisses the popup and is consumed. Taps
     * inside or exactly on the edge, and all other actions, return false and pass on.
     */
    fun onTouchOutside(event: MotionEvent): Boolean {
        // 只在点击内容区域外时关闭弹窗
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (event.y < mBinding.clDialogPartTop.top ||
                event.y > mBinding.clDialogPartTop.bottom ||
                event.x < mBinding.clDialogPartTop.left ||
                event.x > mBinding.clDialogPartTop.right
            ) {

                //事件被处理后消耗
                dismiss()
                return true
            }
        }
        return false // 如果没有事件则不处理
    }


    override fun formatCountdownTime(t: Long): String {
        return Util.getCountdownFormatTime(t, this::formatCountdown)
    }

    /**
     * @return 格式为 [00:00:00]，天数折算进小时
     */
    private fun formatCountdown(day: Int, hour: Int, minute: Int, second: Int): String {
        // Days fold into hours and each field is padded to two digits, e.g. 1 day, 2 h, 3 min, 4 s
        // gives 26:03:04. Above 99 total hours the hour field grows past two digits.
        val format = DecimalFormat("00")
        return StringBuilder().run {
            append(format.format(day * 24 + hour)).append(":")
            append(format.format(minute)).append(":")
            append(format.format(second))
            toString()
        }
    }


}
