package com.torbedor.read.kt.topup.model

/** The payment ways of the recharge page as shown, with the page's layout (show_type). */
data class RechargeWayListV2Wrap(
    val show_type: Int,
    val recharge_list: MutableList<RechargeWayWrapV2>?,
    val doubleFold: Int = 0
)
