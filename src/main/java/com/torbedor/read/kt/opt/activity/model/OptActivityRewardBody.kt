package com.torbedor.read.kt.opt.activity.model

/**
 * The prize of a claimed box: rewardType (1 coins, 2 vouchers, 3 coupon, 7 top-up card), its
 * amount, and hasDoubleGift 1 when an ad doubles it.
 */
data class OptActivityRewardBody(
    var rewardType: Int = 0,
    var rewardValue: Int = 0,
    var hasDoubleGift: Int = 0
)
