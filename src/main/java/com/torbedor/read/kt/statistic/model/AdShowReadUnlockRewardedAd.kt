/*
 * Builds the ad_show_read_unlock_rewarded_ad event on the read page, using the book id as page_key
 * and fixing all three block fields to read_unlock_rewarded_ad.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 付费章广告位
 */
class AdShowReadUnlockRewardedAd(bookId: String) : EventModel() {
    val block_id = "read_unlock_rewarded_ad"
    val block_type = "read_unlock_rewarded_ad"

    init {
        eventName = "ad_show_read_unlock_rewarded_ad"
        page_type = "read"
        page_key = bookId
        event_time = ActivityStack.getPreciseTime().toString()
        block = "read_unlock_rewarded_ad"
    }
}
