/*
 * Counts down in one-second ticks into the given text view, without parentheses. On finish it
 * hides the view and reloads the charge list for the payment way currently selected in the
 * activity's feeViewModel, so a way must be selected by then.
 */
package com.torbedor.read.kt.topup

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.torbedor.iReader.tools.Util

class RetainTextCountDownTimer(
    duration: Long,
    val countdownView: TextView, val activity: ActivityRechargeIntermediate
) : CountDownTimer(duration, 1000L) {


    override fun onTick(millisUntilFinished: Long) {
        countdownView.text = Util.getCountdownTimeText(millisUntilFinished).toString()
    }

    override fun onFinish() {
        countdownView.visibility = View.GONE
        // 调用充值列表页刷新接口
        ActivityRechargeIntermediate.loadChargeListForWayStatic(activity, activity.feeViewModel.getSelectedWayLiveData().value!!.way.id)
    }
}
