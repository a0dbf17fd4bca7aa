/*
 * Read-only user account record: avatar, names, coin and voucher counts, expiry.
 */
package com.torbedor.read.kt.model

data class UserAccountBean(
    val avatar: String,
    val coin_balance: Int,
    val expire_at: String,
    val name: String,
    val nick: String,
    val voucher_amount: Int
)
