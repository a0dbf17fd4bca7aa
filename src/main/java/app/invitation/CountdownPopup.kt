/*
 * An abstract popup base that counts down a given time and writes the formatted remaining time
 * into a TextView once per second. Subclasses supply show and may replace the formatting, and
 * callers attach a confirm/dismiss listener.
 */
package app.invitation

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow

abstract class CountdownPopup(var context: Context) : BasePopupWindow() {

    var listener: CountdownListener? = null
    var timer: CountDownTimer? = null

    abstract fun show(skinContext: Context)

    /**
     * Any running timer is cancelled first, so repeated calls never leave two timers updating the
     * same view. onFinish does nothing, so the last ticked text stays shown.
     */
    fun startCountdown(remainingTime: Long, countDown: TextView) {
        LOG.E("countDown", "toChargeDialog createTimer: $remainingTime")
        timer?.apply {
            cancel()
            timer = null
        }
        timer = object : CountDownTimer(remainingTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                LOG.E("countDown", "toChargeDialog onTick: $millisUntilFinished")
                countDown.text = formatCountdownTime(millisUntilFinished)
            }

            override fun onFinish() {

            }

        }
        timer?.start()
    }

    /**
     * Override this to change how each tick's remaining milliseconds are displayed.
     */
    open fun formatCountdownTime(remainingTime: Long): String {
        return Util.getCountdownFormatTime(remainingTime)
    }

    fun bindListener(listener: CountdownListener?) {
        this.listener = listener
    }


    interface CountdownListener {
        fun onConfirm()
        fun onDismiss()
    }

}
