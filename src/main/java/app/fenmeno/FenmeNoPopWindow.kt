/*
 * Shows a focusable popup whose web view loads the given URL over a transparent background, and
 * closes it when a payment result event arrives. The window subscribes to the event bus when
 * created and unsubscribes in dismiss. On a result it updates the cached card named by cardToken:
 * a success refreshes its time, and a failure whose info matches EXPIRED_CARD removes it.
 */
package app.fenmeno

import android.app.Activity
import android.view.WindowManager
import app.eventbus.SetWrapper
import app.util.StringUtils
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.FenmeNoPopWindowBinding
import com.torbedor.read.kt.model.EventPayResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.ActivityPopupWindow

class FenmeNoPopWindow(activity: Activity, url: String) : ActivityPopupWindow(activity) {
    val binding: FenmeNoPopWindowBinding = FenmeNoPopWindowBinding.inflate(activity.layoutInflater)
    /**
     * Stays empty unless a caller sets it; a null or blank token makes both cache calls return
     * without change.
     */
    var cardToken: String? = ""

    init {
        isFocusable = true
        contentView = binding.root
        binding.webView.loadUrl2(url)
        binding.webView.setBackgroundColor(APP.getColor(R.color.transparent))
        binding.webView.webView.setBackgroundColor(APP.getColor(R.color.transparent))
        binding.webView.refreshLayout?.isEnabled = false
        SetWrapper.register(this)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }

    override fun dismiss() {
        super.dismiss()
        SetWrapper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecallFeeTplEvent(event: EventPayResult) {
        if (event.isSuccess) {
            FenmeNoCache.refreshCard(cardToken)
        } else if (StringUtils.matches(FenmeNoCache.EXPIRED_CARD, event.infoJson, true)) {
            FenmeNoCache.removeCard(cardToken)
        }
        dismiss()
    }

}
