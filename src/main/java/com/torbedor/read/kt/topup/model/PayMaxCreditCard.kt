/*
 * Describes a saved payment token and maps its brand to a numeric card type.
 */
package com.torbedor.read.kt.topup.model

data class PayMaxCreditCard(
    val paymentTokenID: String?,
    val userId: String?,
    val tokenScope: String?,
    val paymentTokenExpiry: String?,
    val paymentTokenStatus: String?,
    val cardInfo: String,
    val brand: String?
) {

    /**
     * Brand is compared without regard to case, so "visa" gives 2; a null or unknown brand gives
     * 0.
     */
    fun getCardType(): Int {
        var type = 0
        brand?.let {
            type = when {
                it.equals("FenmeNo", true) -> 1
                it.equals("VISA", true) -> 2
                it.equals("union", true) -> 3
                it.equals("jcb", true) -> 4
                else -> 0
            }
        }

        return type
    }
}
