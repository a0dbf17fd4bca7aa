/*
 * Shows a full-screen, dimmed popup with the voucher amount from a CompensateInfo and a fixed
 * 90-day validity line. The init block stores the info, inflates the binding, configures the
 * window and runs setupViews, which sends a ShowRenewFailureEventModel event at construction time
 * and wires the button. The ready flag becomes true only after that setup, and setReady and
 * setReadyState both overwrite it.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.statistic.PageEventTracker
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogVipCompensateBinding
import com.torbedor.read.kt.model.CompensateInfo
import com.torbedor.read.kt.statistic.model.ShowRenewFailureEventModel

class VipCompensatePopup(
    context: Activity,
    compensateInfo: CompensateInfo
) : BasePopupWindow() {

    private var activity: Activity
    private val binding: DialogVipCompensateBinding
    private var listener: VipCompensateListener? = null
    private var compensateInfo: CompensateInfo

    /**
     * False while the init block is running; set to true once setupViews has finished.
     */
    private var ready = false

    interface VipCompensateListener {
        fun onConfirm()
        fun onDismiss()
    }

    fun setListener(listener: VipCompensateListener?) {
        this.listener = listener
    }

    fun isReady(): Boolean {
        return ready
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun getCompensateInfo(): CompensateInfo {
        return compensateInfo
    }

    fun setCompensateInfo(compensateInfo: CompensateInfo) {
        this.compensateInfo = compensateInfo
    }

    fun getActivity(): Activity {
        return activity
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun getBinding(): DialogVipCompensateBinding {
        return binding
    }

    init {
        this.compensateInfo = compensateInfo

        binding = DialogVipCompensateBinding.inflate(context.layoutInflater, null, false)
        activity = context
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        // Unlike the other popups, this window is not focusable, so key events such as back go to
        // the activity rather than to the popup.
        isFocusable = false
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        setupViews(context)
        ready = true
    }

    private fun setupViews(context: Context) {
        PageEventTracker.handleEvent(ShowRenewFailureEventModel())
        // toInt drops any fractional part of the amount, so 12.9 is displayed as 12.
        binding.tvVouchers.text = getCompensateInfo().amount.toInt().toString() //优惠券数量
        binding.tvDateValid.text = "代金券有效期：90天"  //有效期

        // The button only notifies the listener. Nothing in this class dismisses the popup, so it
        // stays open until the listener closes it or an outside touch does.
        binding.tvBtn.setOnClickListener {
            listener?.onConfirm()
        }

    }

    fun setReadyState(ready: Boolean) {
        this.ready = ready
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }
}
