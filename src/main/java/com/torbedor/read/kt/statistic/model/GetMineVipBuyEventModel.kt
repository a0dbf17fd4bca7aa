/*
 * Builds the mine-page VIP status exposure event. Init passes conStr and status positionally, with
 * 0 and "vipStatus", into a ContentParam and stores the serialized JSON in content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

//"我的" 页面的 会员 曝光打点
class GetMineVipBuyEventModel(conStr:String,status:String) : EventModel() {
    var block_id: String = ""
    var block_type: String = ""
    var content: String? = null

    init {
        this.eventName = "get_mine_vip_status_content"
        this.page  = "我的"
        this.page_type = "mine"
        this.block_id = "vipStatus"
        this.block_type = "vipStatus"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(conStr, 0, status, "vipStatus")
        )
    }
}
