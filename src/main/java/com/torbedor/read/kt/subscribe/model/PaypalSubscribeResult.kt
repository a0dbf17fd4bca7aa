package com.torbedor.read.kt.subscribe.model

/** The state of a PayPal subscription payment: 1 paid, 2 failed, other values still pending. */
data class PaypalSubscribeResult(val status: Int = 0)
