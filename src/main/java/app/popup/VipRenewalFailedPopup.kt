/*
 * Shows a full-screen, dimmed notice that automatic VIP renewal failed. The title and the
 * analytics label depend on the payment platform read from VipSubscribeManager. Construction sends
 * a show event. The close icon and the confirm button each send a click event labelled with the
 * platform tip and an action name, then dismiss. Tapping the dim background calls the listener's
 * onDismiss before dismissing. The ready flag turns true after setupViews, and setReady and
 * setReadyState both write it.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.statistic.PageEventTracker
import app.vip.VipSubscribeManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogVipRenewalFailedBinding
import com.torbedor.read.kt.model.VipInfo
import com.torbedor.read.kt.statistic.model.ClickRenewFailureEventModel
import com.torbedor.read.kt.statistic.model.ShowRenewFailureEventModel

/**
 * VIP续费失败提示弹窗
 */
class VipRenewalFailedPopup(
    context: Activity
) : BasePopupWindow() {

    private var activity: Activity
    private val binding: DialogVipRenewalFailedBinding
    private var listener: VipRenewalListener? = null

    private var ready = false

    interface VipRenewalListener {
        fun onConfirm()
        fun onDismiss()
    }

    fun setListener(listener: VipRenewalListener?) {
        this.listener = listener
    }

    fun isReady(): Boolean {
        return ready
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun getActivity(): Activity {
        return activity
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun getBinding(): DialogVipRenewalFailedBinding {
        return binding
    }

    init {
        binding = DialogVipRenewalFailedBinding.inflate(context.layoutInflater, null, false)
        activity = context
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        setupViews(context)
        ready = true
    }

    private fun setupViews(context: Context) {
        PageEventTracker.handleEvent(ShowRenewFailureEventModel())
        // Only this background tap notifies the listener; the close icon and the button dismiss
        // without calling it.
        binding.layout.setOnClickListener {
            listener?.onDismiss()
            dismiss()
        }

        // Stays 2 when the subscribe info, its vip_info or the payType is null. Any value other
        // than 3 leads to the Google text.
        var payType = 2
        VipSubscribeManager.vipSubscribeInfo?.let {
            it.vip_info?.payType?.let { payType = it }
        }

        // 支付平台 3-paypal，其余按google处理
        val payTypeStr = if (payType == 3 ) APP.getString(R.string.paypal_auto_renewal_failed_tip) else APP.getString(R.string.google_auto_renewal_failed_tip)

        // Both buttons report through the same event model, told apart by the action label "close"
        // or "sure".
        binding.ivClose.setOnClickListener {
            PageEventTracker.handleEvent(ClickRenewFailureEventModel(payTypeStr,"close"))
            dismiss()
        }

        binding.tvBtn.setOnClickListener {
            PageEventTracker.handleEvent(ClickRenewFailureEventModel(payTypeStr,"sure"))
            dismiss()
        }

        // The title is built from the same payType that chose the tip text, so the title and the
        // event label always refer to the same platform.
        binding.tvRenewTitle.text = VipInfo.getExpiredTip(payType,true, APP.getColor(R.color.font_black))
    }

    fun setReadyState(ready: Boolean) {
        this.ready = ready
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }
}
