/*
 * Builds the click record for the VIP entry on the bookshelf page. The block and position fields
 * are fixed properties, and init fills the inherited page fields, the timestamp and the arrival
 * key before serializing content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

class ClickBookShelfVipContent(showText: String?) : EventModel() {
    val block_id: String = "bookshelfEnterVip"
    val block_type: String = "bookshelfEnterVip"
    val block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val content: String

    init {
        eventName = "click_bookshelf_vip_content"
        page = "书架"
        page_type = "bookshelf"
        page_key = "none"
        page_number = "1"
        // showText goes through StringUtils.fallbackIfEmpty with "none" as the fallback, and that
        // one text feeds both block and content.
        val text: String = StringUtils.fallbackIfEmpty(showText, "none")
        block = text
        event_time = ActivityStack.getPreciseTime().toString()
        //公用页面到达key
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(text, 0, block_type, "button")
        )
    }
}
