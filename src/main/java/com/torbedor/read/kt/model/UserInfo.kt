package com.torbedor.read.kt.model

import com.torbedor.iReader.persional.model.PersionalBean
import com.torbedor.read.kt.subscribe.model.VipProductCashierList
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine

/**
 * The signed-in user's account as the "me" and welfare pages show it: names, coins and vouchers,
 * whether a login is bound, a recharge prize, and the VIP subscriptions or products on offer.
 */
data class UserInfo(
    var name: String? = null,
    var nick: String? = null,
    var avatar: String? = null,
    var coin_amount: Int = 0,
    var voucher_amount: Int = 0,
    var recharge_voucher: Int = 0,
    var has_bindings: Boolean = false,
    var receivePrize: ReceivePrize? = null,
    var vip_subscription_info: List<VipSubscriptionInfoInMine>? = null,
    var vip_product_cashier_list: VipProductCashierList? = null,
    // Where an account cancellation stands (CancelAccountViewModel.STATUS_*) and the seconds left.
    var cancelStatus: Int = 0,
    var cancelCountDown: Int = 0
) {
    fun toPersionalBean(): PersionalBean {
        val bean = PersionalBean()
        bean.mNick = nick
        bean.mImageAvatar = avatar
        bean.mCoinAmount = coin_amount
        bean.mVouncherAmount = voucher_amount
        bean.mRechargeVoucher = recharge_voucher
        bean.mHasBindings = has_bindings
        return bean
    }
}
