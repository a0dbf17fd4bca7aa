/*
 * Counts down in one-second ticks, writing the remaining time in parentheses into the activity's
 * countdown text view. On finish it hides that view, refreshes the charge UI and then asks for the
 * charge list to be requested again.
 */
package com.torbedor.read.kt.topup

import android.os.CountDownTimer
import android.view.View
import com.torbedor.iReader.tools.Util

class RetainCountDownTimer(
    duration: Long,
    val activity: ActivityRechargeIntermediate
) : CountDownTimer(duration, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        activity.binding.idRecharegeCountdown.text =
            "(" + Util.getCountdownTimeText(millisUntilFinished) + ")"
    }

    override fun onFinish() {
        activity.binding.idRecharegeCountdown.visibility = View.GONE
        ActivityRechargeIntermediate.refreshChargeUi(activity)
        ActivityRechargeIntermediate.requestChargeListLater(activity)
    }
}
