package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** The user went from the user center to the welfare page. */
class MineEnterWelfareHomeEventModel : EventModel() {
    var block_id: String = "welfare"
    var block_type: String = "welfare"

    init {
        eventName = "click_mine_content"
        page = "我的"
        page_type = "mine"
        page_number = "1"
        block = "welfare"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
    }
}
