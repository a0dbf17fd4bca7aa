package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** A tap on the user center's recharge button; content is the button's title. */
class MineTabEventModel(title: String?) : EventModel() {
    var block_id: String = "recharge"
    var block_type: String = "recharge"
    var content: String

    init {
        eventName = "click_mine_content"
        page = "我的"
        page_type = "mine"
        page_number = "1"
        block = "recharge"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        val text = title ?: "none"
        content = ContentParam.toJsonStr(ContentParam(text, 0, text, "button"))
    }
}
