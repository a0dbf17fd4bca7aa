/*
 * Records a tap on the mine page's buy-VIP item. The content JSON pairs conStr as text with
 * contendId as id at position 0, and the arrive key is read from EnterMineEventModel at
 * construction.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickMineBuyEventModel(conStr:String,contendId:String): EventModel() {
    var block_id = ""
    var block_type  = ""
    var content:String? = null
    init {
        eventName = "click_mine_buy_vip_content"
        page = "我的"
        page_type = "mine"
        block_id = "buyVipItem"
        block_type = "buyVipItem"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(conStr, 0, contendId, "button"))
    }

}
