package com.torbedor.read.kt.model

/** The VIP subscription state: vipStatus 0 none, 1 subscribed, 2 renewal failed. */
data class VipSubscribeStatus(
    var vipStatus: Int = 0
)
