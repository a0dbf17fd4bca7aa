package com.torbedor.read.kt.pay.model

import com.torbedor.iReader.account.Account
import com.torbedor.iReader.tools.MD5

/**
 * The parameters of one Google Play purchase: the product, the page it started from and the
 * vouchers and activity it uses. Subscriptions have skuType "subs", one-time products "inapp".
 */
data class ParamOnPurchase(
    val skuType: String,
    val skuId: String,
    val amount: String,
    val redeemCode: String,
    val useVoucherId: Int,
    val sendVoucherPrice: Float,
    val rechargePage: String,
    val rechargePageKey: String,
    val builtInVoucherID: Int,
    val actType: String,
    val gearId: String,
    val actId: String,
    val recharge_page: String,
    val recharge_page_key: String,
    val source: String,
    val sub_source: String,
    val subscribeScene: String,
    val productId: String,
    val bookId: String
) {
    val isRenew: Boolean
        get() = skuType == "subs"

    /** A purchase needs its product type and product id. */
    val isValid: Boolean
        get() = skuType.isNotEmpty() && skuId.isNotEmpty()

    companion object {
        /** The key a pending purchase is kept under: type, product and the time it started. */
        @JvmStatic
        fun getParamKey(param: ParamOnPurchase): String {
            return param.skuType + "_" + param.skuId + "_" + System.currentTimeMillis()
        }

        /** The obfuscated account id sent with a billing flow: the MD5 of the user name. */
        @JvmStatic
        fun getAccountMd5(): String {
            return MD5.getMD5(Account.getInstance().userName ?: "")
        }
    }
}
