package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** A tap on a VIP product of the subscribe page, at its position. */
class ClickSubscribeContent(productId: String?, position: Int) : EventModel() {
    var block_id: String = "subscribe"
    var block_type: String = "subscribe"
    var content: String

    init {
        eventName = "click_subscribe_content"
        page = "subscribe"
        page_type = "subscribe"
        page_number = "1"
        block = "subscribe"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterSubscribePage.s_page_arrive_key
        val id = productId ?: "none"
        content = ContentParam.toJsonStr(ContentParam(id, position, id, "button"))
    }
}
