package com.torbedor.read.kt.subscribe.model

/**
 * A subscription the user holds: its product, when the period ends, and the vouchers it gives per
 * cycle (cycleType 1 week, 2 month, 3 year). Only a vipStatus of 1 is available.
 */
data class VipSubscriptionInfo(
    val productId: String? = null,
    val nameShow: String? = null,
    val vipStatus: Int = 0,
    val periodExpireTime: Long = 0,
    val remainAmount: Int = 0,
    val receivedAmount: Int = 0,
    val cycleType: Int = 0
) {
    val isAvailable: Boolean
        get() = vipStatus == 1
}
