/*
 * Builds the click event for the reader's VIP entry, using the arrive key the caller passes in
 * rather than the one held by EnterReadPage.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickReadingVipContent(bookId: String, showText: String?, arrive_key: String) : EventModel() {
    val block_id: String
    val block_type: String
    val block_number: String
    val position_id: String
    val position_type: String
    val window_name: String
    val window_type: String
    val window_config_id: String
    val content: String

    init {
        block_id = "readingEnterVip"
        block_type = "readingEnterVip"
        block_number = "1"
        position_id = "none"
        position_type = "none"
        window_name = "none"
        window_type = "none"
        window_config_id = "none"
        eventName = EVENT_NAME
        page = PAGE
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        // A null showText becomes "none" here but is passed to ContentParam unchanged below, so
        // block and content can differ when it is null.
        block = (if (showText != null) showText else "none")
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = arrive_key
        // Index is fixed at 0, and the id is the same "readingEnterVip" used for block_id.
        content = ContentParam.toJsonStr(ContentParam(showText, 0, "readingEnterVip", "button"))
    }

    companion object {
        private const val EVENT_NAME = "click_reading_vip_content"
        private const val PAGE = "阅读器"
    }
}
