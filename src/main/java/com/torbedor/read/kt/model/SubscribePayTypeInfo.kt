package com.torbedor.read.kt.model

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

/** One way to pay for VIP (payType 3 / rechargeType 45 PayPal, others Google Play), its tag and its products. */
data class SubscribePayTypeInfo(
    var payType: Int = 0,
    var rechargeType: Int = 0,
    var tag: String? = null,
    var cashier_list: List<VipProductCashierV2> = emptyList()
)
