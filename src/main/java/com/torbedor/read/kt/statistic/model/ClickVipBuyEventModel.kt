/*
 * Builds the click event for a VIP purchase item. pos becomes the content position, conStr and
 * contenId become the name and id, and the type is always button.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickVipBuyEventModel(conStr: String, contenId: String, pos: Int) : EventModel() {


    var block_id: String = ""
    var block_type: String = ""
    var content: String? = null
    init {

        eventName = "click_vip_buy_content"
        page = "VIP"
        page_type = "vip"

        block_id = "vipItem"
        block_type = "vipItem"

        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(conStr, pos, contenId, "button"))

    }
}
