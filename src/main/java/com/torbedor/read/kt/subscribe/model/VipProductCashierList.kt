package com.torbedor.read.kt.subscribe.model

/** The VIP subscription products offered, in order. */
data class VipProductCashierList(var list: List<VipProductCashier>? = null, var tip: SubscribeTip? = null)
