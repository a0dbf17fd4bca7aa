package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** A tap on a VIP product in the user center, at its position. */
class ClickMineVipContent(productId: String?, position: Int) : EventModel() {
    var block_id: String = "mineVip"
    var block_type: String = "mineVip"
    var content: String

    init {
        eventName = "click_mine_vip_content"
        page = "我的"
        page_type = "mine"
        page_number = "1"
        block = "mineVip"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        val id = productId ?: "none"
        content = ContentParam.toJsonStr(ContentParam(id, position, id, "button"))
    }
}
