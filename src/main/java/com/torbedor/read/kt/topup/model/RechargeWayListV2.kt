/*
 * Payment options: recharge entries, linked saved cards, and display flags.
 */
package com.torbedor.read.kt.topup.model

data class RechargeWayListV2(
    val show_type: Int = 3,
    // 充值列表
    val recharge_list: List<RechargeWayV2>,
    // 关联的信用卡
    val paymentTokenID: List<PayMaxCreditCard>?,
    val doubleFold: Int,
)
