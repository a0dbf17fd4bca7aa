/*
 * Describes the event for the VIP status block on the VIP page. Both constructor arguments go only
 * into the content JSON.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowVipContentEventModel(conStr: String, status: String) : EventModel() {
    var content: String? = null
    var block_id = ""
    var block_type = ""

    init {
        eventName = "get_vip_status_content"
        page = "VIP"
        page_type = "vip"
        block_id = "vipStatus"
        block_type = "vipStatus"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        // status fills the id slot of ContentParam, with number 0 and the vipStatus type tag.
        content = ContentParam.toJsonStr(ContentParam(conStr, 0, status, "vipStatus"))
    }
}
