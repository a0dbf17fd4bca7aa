package com.torbedor.read.kt.model

/**
 * The user's properties for analytics (/user/info/v2): how the user logged in ("unlogin" when
 * not), when the account was made, and how many reads, voucher uses, recharges and purchases it
 * has; isConsumeVoucherOnly when it paid with vouchers only.
 */
data class UserBodyV2(
    var login_type: String? = null,
    var create_time: String? = null,
    var read_count: Int = 0,
    var voucher_count: Int = 0,
    var recharge_count: Int = 0,
    var purchase_count: Int = 0,
    var isConsumeVoucherOnly: Boolean = false
) {
    fun is_login(): Boolean = login_type != null && login_type != "unlogin"

    fun is_read(): Boolean = read_count > 0

    fun is_voucher(): Boolean = voucher_count > 0

    fun is_recharge(): Boolean = recharge_count > 0

    fun is_purchase(): Boolean = purchase_count > 0
}
