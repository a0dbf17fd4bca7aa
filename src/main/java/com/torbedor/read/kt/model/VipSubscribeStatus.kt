package com.torbedor.read.kt.model

/** The user's VIP subscription state: vipStatus 0 not subscribed, 1 subscribed, 2 renewal failed, 3 expired. */
data class VipSubscribeStatus(
    var vipStatus: Int = 0
)
