package com.torbedor.read.kt.model

/** The answer to signing in: the vouchers given, their validity (days), the multiple and days left. */
data class SignReq(
    var prizeAmount: String? = null,
    var expireTime: Int = 0,
    var multiple: Int = 0,
    var surplusDays: Int = 0
)
