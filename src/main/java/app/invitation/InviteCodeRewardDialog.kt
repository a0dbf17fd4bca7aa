/*
 * Shows a full-screen reward popup for an accepted invitation code, with the prize amount, the
 * recharge threshold and a countdown. init installs the layout and calls show, which fills the
 * texts from result and wires the handlers. Every close runs onDismissed, which stops the timer
 * and reports onDismiss unless onClaimClick already set claimed and reported onConfirm.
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
import com.torbedor.read.databinding.DialogCompleteFillInvitationCodeBinding
import com.torbedor.read.kt.model.InvitationResultEntry

class InviteCodeRewardDialog(context: Context, private var result: InvitationResultEntry?) : CountdownPopup(context) {

    private var claimed: Boolean = false

    val mBinding: DialogCompleteFillInvitationCodeBinding =
        DialogCompleteFillInvitationCodeBinding.inflate(LayoutInflater.from(context), null, false)

    fun onClaimClick(view: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        // Set before dismiss so that onDismissed, reached through the dismiss listener, skips
        // onDismiss after a claim.
        claimed = true
        dismiss()
        listener?.onConfirm()
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        setContentView(mBinding.root)

        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false

        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // show runs from init, so result, claimed and mBinding must already be set; that holds
        // because they are declared above this block.
        show(context)
    }

    override fun show(context: Context) {
        result?.let {
            mBinding.tvRewardAmount.text = it.prizeAmount.toString()
            mBinding.tvRechargeLabel.text = String.format(APP.getString(R.string.label_recharge_to_claim), it.rechargeAmount ?: "0")
            // countDown is multiplied by 1000, e.g. 30 becomes 30000, before startCountdown gets
            // it with the text view.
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
     * The content area runs horizontally from clDialogPartTop's left to its right, and vertically
     * from its top down to llDialogPartBottom's bottom. A down event outside that area dismisses
     * the popup and is consumed.
     */
    fun onTouchOutside(event: MotionEvent): Boolean {
        // 只在点击内容区域外时关闭弹窗
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (event.y < mBinding.clDialogPartTop.top ||
                event.y > mBinding.llDialogPartBottom.bottom ||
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

}
