package com.torbedor.read.kt.subscribe.model

/**
 * The reader's VIP state on a fee page: vipStatus 1 is an active VIP, 2 an expired one; payType
 * is how the VIP was paid; expireDays the days left.
 */
class VipInfoInRead {
    var vipStatus: Int = 0
    var payType: Int = 2
    var expireDays: Int? = null
}
