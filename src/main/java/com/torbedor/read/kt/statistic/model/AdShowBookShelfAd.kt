/*
 * Builds the ad_show_bookshelf_ad event with page_type bookshelf and block, block_id and
 * block_type all fixed to bookshelf_ad.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 书架展示广告位
 */
class AdShowBookShelfAd : EventModel() {
    val block_id = "bookshelf_ad"
    val block_type = "bookshelf_ad"

    init {
        eventName = "ad_show_bookshelf_ad"
        page_type = "bookshelf"
        event_time = ActivityStack.getPreciseTime().toString()
        block = "bookshelf_ad"
    }
}
