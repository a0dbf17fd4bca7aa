package com.torbedor.read.kt.subscribe.model

import com.torbedor.read.kt.model.PkMineTitleShow
import com.torbedor.read.kt.model.PkRightShow
import com.torbedor.read.kt.model.PkTitleShow

/**
 * A VIP product as the cashier shows it: its ids, the texts of its card (pk*Show) and button, its
 * introductory price, its rights, and vipStatus 0 for a product bought by non-members.
 */
data class VipProductCashierV2(
    var productId: String = "",
    var externalProductId: String? = null,
    var introducePrice: IntroducePrice? = null,
    var pkUpperShow: String? = null,
    var pkAmountShow: String? = null,
    var pkLowerShow: String? = null,
    var pkIconShow: String? = null,
    var pkButtonShow: String? = null,
    var pkMineButtonShow: String? = null,
    var pkMineTitleShow: List<PkMineTitleShow>? = null,
    var pkRightShow: List<PkRightShow>? = null,
    var vipStatus: Int = 0,
    /** true for the product shown selected at first. */
    var selectItem: Boolean = false,
    /** The panel titles, one for non-members (vipStatus 0) and one for members (1). */
    val pkTitleShow: List<PkTitleShow>? = null
)
