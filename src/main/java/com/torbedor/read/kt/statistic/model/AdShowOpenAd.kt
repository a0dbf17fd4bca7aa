/*
 * Builds the ad_show_open_ad event for the open page, with block, block_id and block_type all
 * fixed to open_ad and no caller data.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class AdShowOpenAd : EventModel() {
    val block_id = "open_ad"
    val block_type = "open_ad"

    init {
        eventName = "ad_show_open_ad"
        page_type = "open"
        event_time = ActivityStack.getPreciseTime().toString()
        block = "open_ad"
    }
}
