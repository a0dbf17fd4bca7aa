package com.torbedor.read.kt.topup.model

/**
 * A payment way as the page shows it: showType is one of RechargeWayView2's TYPE_* styles and
 * drawableId its icon (-1 for none).
 */
data class RechargeWayWrapV2(val way: RechargeWayV2, val showType: Int, val drawableId: Int) {
    /** A name on two lines (a saved card's number is broken after 8 digits) needs a smaller text. */
    fun needResizeNameView(): Boolean = way.name?.contains("\n") == true
}
