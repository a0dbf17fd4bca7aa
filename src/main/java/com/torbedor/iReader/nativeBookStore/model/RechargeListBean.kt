package com.torbedor.iReader.nativeBookStore.model

import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipProductCashierList
import com.torbedor.read.kt.topup.model.MaxDiscountBanner

/** The top-up items of one payment way, with its VIP products and offer data. */
class RechargeListBean {
    var items: List<ChargeBean> = emptyList()
    var renewcoin_items: List<ChargeBean>? = null
    /** End of the way's offer, in seconds. */
    var act_time: Long = 0
    var is_recharge: Int = 0
    var maxDiscountBanner: MaxDiscountBanner? = null
    var vip_product_cashier_list: VipProductCashierList? = null

    /** Index of the item the server marks as the default one (mDefaultSelected 1), or -1. */
    val defaultIndex: Int
        get() = items.indexOfFirst { it.mDefaultSelected == 1 }

    /** Index of the first item giving more coins than price, or -1. */
    fun getIndexGreaterThenPrice(price: Int): Int = items.indexOfFirst { it.iCoins > price }

    /** The VIP product offered with these items, the first of the list. */
    fun getVipProductCashier(): VipProductCashier? = vip_product_cashier_list?.list?.firstOrNull()
}
