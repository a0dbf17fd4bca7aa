package com.torbedor.read.kt.model

/**
 * The user's VIP subscription: vip_status 0 not subscribed, 1 subscribed, 2 renewal failed,
 * 3 expired (expireDays ago); the membership, the rules text, the texts of the VIP entries, and
 * the payment ways with their products.
 */
data class VipSubscribeInfo(
    var vip_status: Int = 0,
    var expireDays: Int = 0,
    var vip_info: VipInfo? = null,
    var rule_content: String? = null,
    var vipBubbleText: String? = null,
    var vipEnterText: String? = null,
    var pay_info: MutableList<SubscribePayTypeInfo> = mutableListOf()
) {
    fun isUnsubscribed(): Boolean = vip_status == 0

    fun isSubscribed(): Boolean = vip_status == 1

    fun isRenewalFailed(): Boolean = vip_status == 2

    fun isExpired(): Boolean = vip_status == 3

    /** The subscription no longer gives VIP: its renewal failed or it expired. */
    fun isSubscribeInvalid(): Boolean = isRenewalFailed() || isExpired()
}
