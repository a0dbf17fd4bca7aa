/*
 * Builds the ad_show_read_bottom_ad event on the read page, keyed by book id, with block fields
 * fixed to read_bottom_ad.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class AdShowReadBottomAd(
    bookId: String,
    adType: String = "none"
) : EventModel() {
    val block_id = "read_bottom_ad"
    val block_type = "read_bottom_ad"
    var position_type: String = "none"

    init {
        eventName = "ad_show_read_bottom_ad"
        page_type = "read"
        page_key = bookId
        event_time = ActivityStack.getPreciseTime().toString()
        block = "read_bottom_ad"
        // The ad type, default none, goes through the same helpers that map it to position and
        // position_type.
        position = adTypeToBlock(adType)
        position_type = adTypeToBlockType(adType)
    }
}
