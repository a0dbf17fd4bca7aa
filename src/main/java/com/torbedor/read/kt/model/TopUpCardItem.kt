package com.torbedor.read.kt.model

/**
 * A top-up card (voucher) of the user: status 0 usable; grantType 2 marks one granted for a
 * top-up; it takes discount off an order of at least voucherLimitValue.
 */
data class TopUpCardItem(
    val id: Int,
    val key: String,
    val status: Int,
    val grantType: Int,
    val discount: Float,
    val voucherLimitValue: Double,
    val grantTime: String?,
    val expireTime: String?
)

/** One page of the user's top-up cards. */
class TopUpCardBody(val page: PageBean, val data: List<TopUpCardItem>)
