package com.torbedor.read.kt.subscribe.model

/** A way to pay a subscription: payType 2 Google Play, 3 PayPal; rechargeType the way's id. */
data class SubscribePayType(val payType: Int = 2, val rechargeType: Int = 36, val description: String? = null)
