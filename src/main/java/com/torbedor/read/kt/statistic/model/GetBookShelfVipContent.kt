/*
 * Builds the bookshelf VIP-entry exposure event. Fixed block, position and window values and a
 * placeholder content JSON are set as properties, then init fills the page fields and uses
 * showText as the block name.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

class GetBookShelfVipContent(
    showText:String?,
) : EventModel() {
    val block_id: String = "bookshelfEnterVip"
    val block_type: String = "bookshelfEnterVip"
    val block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this JSON is
     * built before init; every ContentParam field here is a placeholder.
     */
    val content = ContentParam.toJsonStr(
        ContentParam(
            content = "none",
            content_number = 0,
            content_id = "none",
            content_type = "none"
        )
    )

    init {
        this.eventName = "get_bookshelf_vip_content"
        this.page = "书架"
        this.page_type = "bookshelf"
        this.page_key = "none"
        this.page_number = "1"
        this.block = StringUtils.fallbackIfEmpty(showText,"none")
        event_time = ActivityStack.getPreciseTime().toString()
        // Read once at construction, so the event carries whatever key EnterBookShelfEventModel
        // holds at that moment.
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }
}
