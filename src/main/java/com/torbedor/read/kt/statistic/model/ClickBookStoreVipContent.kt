/*
 * Builds the click record for the VIP entry on the bookstore page, in the same way as the
 * bookshelf VIP event but with freq block and page types and the book mall arrival key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

class ClickBookStoreVipContent(showText: String?) : EventModel() {
    val block_id: String = "freqEnterVip"
    val block_type: String = "freqEnterVip"
    val block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val content: String

    init {
        eventName = "click_bookstore_vip_content"
        page = "书城"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        val text: String = StringUtils.fallbackIfEmpty(showText, "none")
        block = text
        event_time = ActivityStack.getPreciseTime().toString()
        //公用页面到达key
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        // block_type must stay declared above init, because init reads it here as the third
        // ContentParam argument.
        content = ContentParam.toJsonStr(ContentParam(text, 0, block_type, "button"))
    }
}
