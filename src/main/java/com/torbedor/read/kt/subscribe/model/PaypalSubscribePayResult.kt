package com.torbedor.read.kt.subscribe.model

/**
 * The answer to starting a PayPal subscription: the approval page to open, and the contract whose
 * payment result can be polled. need_sign 1 means the user has an agreement to pay through.
 */
data class PaypalSubscribePayResult(
    val approvalUrl: String? = null,
    val contractId: String = "",
    val need_sign: Int = 0
) {
    fun needSign(): Boolean = need_sign == 1

    fun canCheckPayResult(): Boolean = contractId.isNotBlank()
}
