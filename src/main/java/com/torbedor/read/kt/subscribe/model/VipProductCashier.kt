package com.torbedor.read.kt.subscribe.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan

/** A VIP subscription product: its ids, its card texts and its prices as shown. */
data class VipProductCashier(
    var productId: String = "",
    var externalProductId: String = "",
    var nameShow: String? = null,
    var subTitleShow: String? = null,
    var firstGetRightShow: String? = null,
    var introducePriceShow: String? = null,
    var normalPriceShow: String? = null,
    var cornerShow: String? = null,
    var titleShow: String? = null,
    var priceShow: String? = null,
    var introducePrice: IntroducePrice? = null,
    /** The rights the product gives, as shown on its card (one to three lines). */
    var rightShow: List<String> = emptyList(),
    /** 1 week, 2 month, 3 year: picks the card's colours. */
    var productCycleType: Int = 1
) : CashierItemType {
    companion object {
        private val NUMBER = Regex("\\d+(\\.\\d+)?")

        /** The numbers in the text at the given size in sp. */
        @JvmStatic
        fun getNumberInStrSizeSpan(text: String?, fontSize: Int): CharSequence {
            val span = SpannableString(text ?: "")
            NUMBER.findAll(span).forEach {
                span.setSpan(AbsoluteSizeSpan(fontSize, true), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }

        /** The numbers in the text in the given colour. */
        @JvmStatic
        fun getNumberInStrColorSpan(text: String?, color: Int): CharSequence {
            val span = SpannableString(text ?: "")
            NUMBER.findAll(span).forEach {
                span.setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }

        /** The text with the normal price, from start to end (inclusive), struck through. */
        @JvmStatic
        fun getPriceStrikethroughSpan(text: String, start: Int, end: Int): CharSequence {
            val span = SpannableString(text)
            if (start in 0..end && end < text.length) {
                span.setSpan(StrikethroughSpan(), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }
    }
}
