package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** A VIP product shown on the subscribe page: its id, whether it is a held subscription, its position. */
class GetSubscribeContent(productId: String?, subscription: Boolean, position: Int) : EventModel() {
    var block_id: String = "subscribe"
    var block_type: String = if (subscription) "subscription" else "vip"
    var content: String

    init {
        eventName = "get_subscribe_content"
        page = "subscribe"
        page_type = "subscribe"
        page_number = "1"
        block = "subscribe"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterSubscribePage.s_page_arrive_key
        val id = productId ?: "none"
        content = ContentParam.toJsonStr(ContentParam(id, position, id, block_type))
    }
}
