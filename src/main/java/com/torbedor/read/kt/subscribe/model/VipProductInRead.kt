package com.torbedor.read.kt.subscribe.model

/** The VIP products offered in the reader's cashier. */
data class VipProductInRead(val list: List<VipProductCashierV2> = emptyList())
