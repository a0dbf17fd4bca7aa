package com.torbedor.read.kt.topup.model

import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.read.kt.subscribe.model.VipProductCashierList

/**
 * One payment way of the recharge page (id 36 is Google Play), with the items it sells. Saved
 * cards are ways whose jump_url carries the card token.
 */
data class RechargeWayV2(
    val pay_type: Int,
    val id: Int,
    var name: String?,
    var is_hot: Int,
    val content: String?,
    val jump_url: String?
) {
    var items: List<ChargeBean>? = null
    var renewcoin_items: List<ChargeBean>? = null
    var act_time: Long = 0
    var is_recharge: Int = 0
    var maxDiscountBanner: MaxDiscountBanner? = null
    var vip_product_cashier_list: VipProductCashierList? = null

    companion object {
        /** Google Play, used when the server lists no way. */
        val defaultRechargeWay = RechargeWayV2(0, 36, "Google", 0, null, null)
    }
}
