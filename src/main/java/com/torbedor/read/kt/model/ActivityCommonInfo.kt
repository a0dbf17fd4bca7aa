package com.torbedor.read.kt.model

/** The activities the store shows badges and floats for: invitation, recharge float, retain prize. */
data class ActivityCommonInfo(
    var invitationEntry: InvitationEntry? = null,
    var recharge_floatingwindow: RechargeFloatingWindow? = null,
    var toRetain: ActivityPrizeInfo? = null
)

/** The limited recharge offer float: its extra voucher percent and countdown (s). */
data class RechargeFloatingWindow(var discount: Int = 0, var countDown: Long = 0)
