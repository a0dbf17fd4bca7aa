package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** A VIP product shown in the user center: its id, whether it is a subscription, its position. */
class GetMineVipContent(productId: String?, subscription: Boolean, position: Int) : EventModel() {
    var block_id: String = "mineVip"
    var block_type: String = if (subscription) "subscription" else "vip"
    var content: String

    init {
        eventName = "get_mine_vip_content"
        page = "我的"
        page_type = "mine"
        page_number = "1"
        block = "mineVip"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        val id = productId ?: "none"
        content = ContentParam.toJsonStr(ContentParam(id, position, id, block_type))
    }
}
