package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** Reported when the reader's VIP fee page is shown; expired tells the expired-VIP page apart. */
class GetReadingVipPanelContent(bookId: String, title: String?, expired: Boolean) : EventModel() {
    val block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val block_id: String = if (expired) "readingVipExpired" else "readingVip"
    val block_type: String = block_id

    init {
        eventName = "get_reading_vip_panel_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block = title ?: "none"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
