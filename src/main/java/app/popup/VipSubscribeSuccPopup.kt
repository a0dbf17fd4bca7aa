/*
 * Shows a full-screen, dimmed popup in which every tap dismisses it. Only a tap on the outer
 * layout notifies the listener, and it calls onClose even though that handler is named
 * onConfirmClick. The close icon and the button just dismiss, without notifying anyone. No events
 * are reported, and ready is set true once init finishes.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogVipSubscribeSuccBinding

class VipSubscribeSuccPopup(var activity: Activity) : BasePopupWindow() {

    val binding: DialogVipSubscribeSuccBinding =
        DialogVipSubscribeSuccBinding.inflate(activity.layoutInflater, null, false)

    private var listener: Listener? = null

    /**
     * Set true at the end of init; setReadyFlag can reset it afterwards.
     */
    var ready: Boolean = false

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        bindListeners(activity)
        ready = true
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setReadyFlag(ready: Boolean) {
        this.ready = ready
    }

    private fun bindListeners(context: Context) {

        // The outer layout is the only view whose tap reaches the listener; ivClose and tvBtn
        // close silently.
        binding.layout.setOnClickListener(::onConfirmClick)
        binding.ivClose.setOnClickListener(::onCloseClick)
        binding.tvBtn.setOnClickListener(::onDismissClick)

            }

    private fun onConfirmClick(view: View) {
        // onClose is called before dismiss, while the popup is still showing.
        listener?.onClose()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    interface Listener {
        fun onConfirm()
        fun onClose()
    }
}
