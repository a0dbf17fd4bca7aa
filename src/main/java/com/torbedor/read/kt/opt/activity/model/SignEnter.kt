package com.torbedor.read.kt.opt.activity.model

/** The welfare entry of the store home: tap_info.tap is the vouchers signing in gives now. */
data class SignEnter(var tap_info: TapInfo? = null)

/** The reward shown on the entry. */
data class TapInfo(var tap: Int = 0)
