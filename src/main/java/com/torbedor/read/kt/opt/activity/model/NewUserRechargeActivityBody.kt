package com.torbedor.read.kt.opt.activity.model

/** The new-user recharge activity: its name and its items (the first one is the one offered). */
data class NewUserRechargeActivityBody(
    var name: String? = null,
    var itemList: List<NewUserRechargeItem>? = null
)

/** An item of the activity: the page that opens it and its gifts. */
data class NewUserRechargeItem(
    var url: String? = null,
    var giftList: List<NewUserRechargeGift> = emptyList()
)

/** A gift of the item and its amount. */
data class NewUserRechargeGift(
    var rewardValue: Int = 0
)
