package com.torbedor.read.kt.model

/**
 * The subscription plans page: the plans on offer, the user's current subscription (null when the
 * user has none) and the user shown in the greeting.
 */
data class RenewCoinsBody(
    var renewCoinList: List<RenewCoinV2>? = null,
    var userRenewInfo: UserRenewInfo? = null,
    var userInfo: UserInfo = UserInfo()
)

/**
 * One subscription plan: productType 0 weekly, 1 monthly; its price shown now and before the
 * discount, the discount, and the coins and vouchers it gives.
 */
data class RenewCoinV2(
    var productType: Int = 0,
    var feeId: String = "",
    var actualDolar: Double = 0.0,
    var showAmount: String = "",
    var baseShowAmount: String? = null,
    var discount: Int = 0,
    var showTotalGiftAmount: Int = 0,
    var showCurrentGiftAmount: Int = 0,
    var showEverydayGiftAmount: Int = 0
)

/** The user's running subscription: which plan, when it was bought and when it ends. */
data class UserRenewInfo(
    var productType: Int = 0,
    var buyTimeShow: String? = null,
    var expireTimeShow: String? = null
)
