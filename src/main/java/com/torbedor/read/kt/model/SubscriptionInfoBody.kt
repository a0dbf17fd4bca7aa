package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout

/**
 * A subscription product: its fee id and amount, the price shown now and before the discount,
 * the first-order discount, and the banner images of its page.
 */
class SubscriptionInfoBody(
    val fee_id: String?,
    val amount: Double,
    val price_show: String?,
    val base_price_show: String?,
    val discount: Int,
    val imageUrls: List<BannerLayout.BannerItem> = emptyList()
)
