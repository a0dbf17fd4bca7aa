/*
 * Shows a full-screen popup confirming a sign-in, using one layout in two modes chosen by
 * isReSign. The constructor wires clicks, fills the texts from the SignReq and logs a show event
 * right away, so the event is recorded when the popup is built, not when it is shown. For a
 * re-sign it shows the prize amount and an expiry tip. Otherwise it shows a continuous-sign label
 * built from surplusDays and multiple. The confirm button, close icon and backdrop each log a
 * click event for the current mode, then call the listener and dismiss.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import app.statistic.PageEventTracker
import app.ui.LinkSpanUtil

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.SigninOkLayoutBinding
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.statistic.model.ReSignSuccClickEventModel
import com.torbedor.read.kt.statistic.model.ReSignSuccShowEventModel
import com.torbedor.read.kt.statistic.model.SignSuccClickEventModel
import com.torbedor.read.kt.statistic.model.SignSuccShowEventModel

class SignInSuccessPopup  constructor(
    context: Activity,
    private val signReq: SignReq,
    isReSign: Boolean
) : BasePopupWindow() {

    /**
     * onConfirm follows the confirm button, and onClose follows the close icon or the backdrop;
     * both are called before dismiss.
     */
    interface Listener {
        fun onConfirm()
        fun onClose()
    }

    var activity = context
    var listener: Listener? = null
    val binding =
        SigninOkLayoutBinding.inflate(context.layoutInflater, null, false)

    /**
     * Stays false until bindContent and afterInit have run; setReadyState can change it
     * afterwards.
     */
    var ready = false

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root

        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false

        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        // The click lambdas capture isReSign here, so the mode fixed at construction decides which
        // event type every later click logs.
        bindContent(activity, isReSign)
        afterInit()
        ready = true
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    fun setReadyState(ready: Boolean) {
        this.ready = ready
    }


    private fun afterInit() {

    }

    private fun bindContent(context: Context, isReSign: Boolean) {
        binding.apply {
            layout.setOnClickListener { handleCloseButtonClick(isReSign, this@SignInSuccessPopup, it) }
            // Swallows clicks on the content so they don't reach the closing background
            rewardedLayout.setOnClickListener { handleNoOpClick(it) }
            imageClose.setOnClickListener { handleCloseClick(isReSign, this@SignInSuccessPopup, it) }
            btnNewWatchAdVideo.setOnClickListener { handleSureClick(isReSign, this@SignInSuccessPopup, it) }
            tvTop.text = APP.getString(R.string.sign_gift_title)
            LinkSpanUtil.setBoldText(tvTop)

            // Re-sign mode hides the continuous-sign label and shows the reward tip row instead.
            if (isReSign) {
                tvContinuousSignLabel.visibility = View.GONE
                llSignRewardsTip.visibility = View.VISIBLE
                // For example, prizeAmount 50 shows "+50 " followed by the localized voucher word.
                tvMid.text = "+${signReq.prizeAmount} ${APP.getString(R.string.fee_vouchers)}"

                // An expireTime of exactly 1 uses the singular string, and more than 1 fills the
                // count into the plural format. Zero or a negative value leaves the bottom text
                // empty.
                val tip = when {
                    signReq.expireTime == 1 -> APP.getString(R.string.welfare_dialog_vaild_one)
                    signReq.expireTime > 1 -> String.format(
                        APP.getString(R.string.welfare_dialog_vaild_more),
                        signReq.expireTime
                    )
                    else -> ""
                }
                tvBottom.text = tip
            } else {
                tvContinuousSignLabel.visibility = View.VISIBLE
                llSignRewardsTip.visibility = View.GONE

                //连续签到
                val label = when {
                    // Days remaining pick the wording. Above 1, the format gets both days and
                    // multiple, so surplusDays 3 with multiple 2 fills in 3 then 2. Values 1 and 0
                    // each have their own string, which takes only the multiple.
                    signReq.surplusDays > 1 -> String.format(
                        APP.getString(R.string.welfare_sign_complete_label_other),
                        signReq.surplusDays,
                        signReq.multiple
                    )
                    signReq.surplusDays == 1 -> String.format(
                        APP.getString(R.string.welfare_sign_complete_label_one),
                        signReq.multiple
                    )
                    signReq.surplusDays == 0 -> String.format(
                        APP.getString(R.string.welfare_sign_complete_label_zero),
                        signReq.multiple
                    )
                    else -> {
                        // A negative surplusDays hides the label, and the empty string set below
                        // keeps it blank as well.
                        tvContinuousSignLabel.visibility = View.GONE
                        ""
                    }
                }
                tvContinuousSignLabel.text = label
            }

            // Runs during construction, so one show event is logged for each popup built, even if
            // it is never shown.
            if (!isReSign){
                PageEventTracker.handleEvent(SignSuccShowEventModel())
            }else{
                PageEventTracker.handleEvent(ReSignSuccShowEventModel())
            }
        }
    }

    companion object {
        /**
         * Logs "sure" under the sign or re-sign event type, then notifies the listener and
         * dismisses.
         */
        fun handleSureClick(isReSign: Boolean, popup: SignInSuccessPopup, view: View) {
            if (!isReSign){
                PageEventTracker.handleEvent(SignSuccClickEventModel("sure"))
            }else{
                PageEventTracker.handleEvent(ReSignSuccClickEventModel("sure"))
            }
            popup.listener?.onConfirm()
            popup.dismiss()
        }


        fun handleCloseClick(isReSign: Boolean, popup: SignInSuccessPopup, view: View) {
            if (!isReSign){
                PageEventTracker.handleEvent(SignSuccClickEventModel("close"))
            }else{
                PageEventTracker.handleEvent(ReSignSuccClickEventModel("close"))
            }
            popup.listener?.onClose()
            popup.dismiss()
        }

        /**
         * Same steps as handleCloseClick, but for taps on the backdrop layout; both log "close".
         */
        fun handleCloseButtonClick(isReSign: Boolean, popup: SignInSuccessPopup, view: View) {
            if (!isReSign){
                PageEventTracker.handleEvent(SignSuccClickEventModel("close"))
            }else{
                PageEventTracker.handleEvent(ReSignSuccClickEventModel("close"))
            }
            popup.listener?.onClose()
            popup.dismiss()

        }

        fun handleNoOpClick(view: View) {
        }
    }

}
