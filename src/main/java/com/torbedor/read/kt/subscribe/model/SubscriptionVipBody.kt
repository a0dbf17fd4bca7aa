package com.torbedor.read.kt.subscribe.model

/**
 * The subscription page: the user's subscriptions, the VIP products on sale with their tip, and
 * the recommended books.
 */
data class SubscriptionVipBody(
    val isShowSubscribed: Boolean = false,
    val vip_subscription_info: List<VipSubscriptionInfo?>? = null,
    val vip_product_cashier_list: VipProductCashierList = VipProductCashierList(),
    val operation_rec_position: OperationRecPosition? = null
)
