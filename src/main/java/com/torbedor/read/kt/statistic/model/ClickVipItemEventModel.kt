/*
 * Builds a click_vip_item_content event for one VIP item, with fixed VIP page and block values and
 * the caller's content, position and id packed into content JSON of type vipItem.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickVipItemEventModel(conStr: String, contNumber: Int, contenId: String) : EventModel() {
    var block_id: String = ""

    var block_type: String = ""
    var content: String? = null

    init {
        eventName = "click_vip_item_content"
        page = "VIP"
        page_type = "vip"
        block_id = "vipItem"
        block_type = "vipItem"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        // contNumber is sent one higher, so 0 becomes "1".
        content = ContentParam.toJsonStr(ContentParam(conStr, contNumber, contenId, "vipItem"))
    }

}
