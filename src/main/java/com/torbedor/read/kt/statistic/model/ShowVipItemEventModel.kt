/*
 * Describes the event for one item shown in the VIP page's item block. The constructor arguments
 * go only into the content JSON.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowVipItemEventModel(conStr: String, contNumber: Int, contenId: String) : EventModel() {
    var content: String?=null
    var block_id=""
    var block_type=""

    init {
        eventName="get_vip_item_content"
        page="VIP"
        page_type="vip"
        block_id="vipItem"
        block_type="vipItem"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        // contNumber and contenId pass straight through, and the type tag is fixed to vipItem.
        content= ContentParam.toJsonStr(ContentParam(conStr, contNumber, contenId, "vipItem"))
    }
}
