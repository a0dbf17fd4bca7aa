package com.torbedor.read.kt.model

/**
 * Asks the fee views to reload their price info; from names the action that asked (a page's
 * script action, a purchase), status/type/isSuccess say how it ended.
 */
data class EventNeedRefreshFeeInfo(
    var from: String? = null,
    var status: Int = 0,
    var type: Int = 0,
    var isSuccess: Boolean = false,
    var isReaded: Boolean = false,
    var builtInVoucherInstanceID: String? = null,
    var receivePrize: ReceivePrize? = null
)
