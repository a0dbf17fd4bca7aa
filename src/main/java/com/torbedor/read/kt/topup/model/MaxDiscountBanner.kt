/*
 * Holds a banner flag and a price factor, and formats the factor as a percent-off label.
 */
package com.torbedor.read.kt.topup.model

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import app.util3.LanguageManager

data class MaxDiscountBanner(
    var showBanner: Boolean = false,
    var maxDiscount: Float = 1.0f
) {

    fun getMaxDiscountStr(): String {
        var discountStr = ""
        // Only a factor strictly between 0 and 1 gives a label: 0.75 gives 100 - 75 = 25, and the
        // default 1.0 gives an empty string.
        if (maxDiscount > 0f && maxDiscount < 1f) {
            val int100 = 100
            discountStr = String.format(LanguageManager.currentLocale, APP.getString(R.string.fee_discount_s), "${int100 - (maxDiscount * int100).toInt()}")
        }
        return discountStr
    }
}
