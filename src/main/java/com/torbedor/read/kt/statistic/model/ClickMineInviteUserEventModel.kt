/*
 * Records a tap on a mid-row button of the mine page, with the same fields and values as
 * ClickMineItemEventModel.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickMineInviteUserEventModel(contentStr:String): EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "click_mine_content"
        page = "我的"
        block = "midbuttons"
        page_type = "mine"
        page_number = "1"
        block_id = "midbuttons"
        block_type = "midbuttons"
        from_page_type = "mine"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        // The button text doubles as the content id, at fixed position 0.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, "button"))
    }
}
