/*
 * Shows a full-screen, dimmed popup with a confirm button, a close icon and a blank backdrop. A
 * show event is reported while the popup is being built. Each choice then reports a click event
 * before notifying the optional listener and dismissing. Confirm tags its event "sure" and starts
 * a recharge flow with the source "resign". The close icon and the backdrop both tag "close" and
 * call onClose. ready becomes true at the end of init and can be changed later with setReadyFlag.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import app.bookstore.RechargeLauncher
import app.statistic.PageEventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.SigninNotLayoutBinding
import com.torbedor.read.kt.statistic.model.NotReSignClickEventModel
import com.torbedor.read.kt.statistic.model.NotReSignShowEventModel

class NotReSignPopup(var activity: Activity) : BasePopupWindow() {

    val binding: SigninNotLayoutBinding =
        SigninNotLayoutBinding.inflate(activity.layoutInflater, null, false)

    private var listener: Listener? = null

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

        binding.layout.setOnClickListener(::onDismissClick)
        binding.rewardedLayout.setOnClickListener(::onIgnoreClick)
        binding.imageClose.setOnClickListener(::onCloseClick)
        binding.btnNotCheckin.setOnClickListener(::onConfirmClick)
        // The show event is sent during construction rather than in showAtLocation, so each new
        // instance reports it once whether or not it is displayed.
        PageEventTracker.handleEvent(
            NotReSignShowEventModel()
        )

    }

    private fun onConfirmClick(view: View) {
        PageEventTracker.handleEvent(
            NotReSignClickEventModel(
                "sure"
            )
        )
        // The application context is passed here rather than the activity, with "resign" as the
        // source tag.
        RechargeLauncher.launchRecharge(
            APP.getAppContext(),
            "resign"
        )
        // The listener is notified only after the recharge launch has been requested.
        listener?.onConfirm()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        PageEventTracker.handleEvent(
            NotReSignClickEventModel(
                "close"
            )
        )
        listener?.onClose()
        dismiss()
    }

    /**
     * Behaves exactly like the close icon: same event tag, same listener call.
     */
    private fun onDismissClick(view: View) {
        PageEventTracker.handleEvent(
            NotReSignClickEventModel(
                "close"
            )
        )
        listener?.onClose()
        dismiss()
    }

    /**
     * Consumes taps on the card so they do not reach the backdrop's close handler.
     */
    private fun onIgnoreClick(view: View) {
        //拦截点击事件
    }

    interface Listener {
        fun onConfirm()
        fun onClose()
    }
}
