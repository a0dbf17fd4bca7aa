package com.torbedor.read.kt.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/**
 * The user's VIP membership: status 1 is active; payType 3 is PayPal, other values Google Play;
 * the expiry time; and the rights the membership gives.
 */
data class VipInfo(
    var vipStatus: Int = 0,
    var payType: Int? = null,
    var expireTime: String? = null,
    var pkRightShow: List<PkRightShow>? = null
) {
    /** The renewal-failed tip for this membership's payment platform. */
    fun getExpiredTip(highlight: Boolean, color: Int): CharSequence = getExpiredTip(payType ?: 2, highlight, color)

    companion object {
        /** The renewal-failed tip of a payment platform, in the given colour when highlighted. */
        @JvmStatic
        fun getExpiredTip(payType: Int, highlight: Boolean, color: Int): CharSequence {
            val tip = if (payType == 3) APP.getString(R.string.paypal_auto_renewal_failed_tip)
            else APP.getString(R.string.google_auto_renewal_failed_tip)
            if (!highlight) return tip
            val text = SpannableString(tip)
            text.setSpan(ForegroundColorSpan(color), 0, tip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return text
        }
    }
}
