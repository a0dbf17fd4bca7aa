package com.torbedor.read.kt.model

/** A payment started with a retention offer: the built-in voucher instance it uses. */
class EventRetainPay(val builtInVoucherInstanceID: Int)
