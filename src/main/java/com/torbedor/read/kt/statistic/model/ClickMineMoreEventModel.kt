/*
 * Records a tap on the mine page's more-VIP item. Unlike the buy-VIP event, the content id is the
 * fixed string moreVipItem, while conStr supplies only the text.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickMineMoreEventModel(conStr:String): EventModel() {
    var block_id = ""
    var block_type  = ""
    var content:String? = null
    init {
        eventName = "click_mine_more_vip_content"
        page = "我的"
        page_type = "mine"
        block_id = "moreVipItem"
        block_type = "moreVipItem"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(conStr, 0, "moreVipItem", "button"))
    }
}
