/*
 * Records content shown in the top banner of the recharge page, with the block fields fixed to
 * that banner. It copies the arrive key of EnterRechargeEventModel as it stands at construction. A
 * later refresh of that key does not change this instance.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class EnterRechargeInviteBannerEventModel(isCashType: Boolean) : EventModel() {

    var content: String? = null

    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_recharge_content"
        page = "充值页"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block = "Top Banner"
        block_id = "top_banner"
        block_type = "ad"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterRechargeEventModel.s_page_arrive_key

        // isCashType chooses the third ContentParam argument: true gives cash_invite_code and
        // false gives invite_code. The result is turned into a string by ContentParam.toJsonStr.
        content = ContentParam.toJsonStr(ContentParam("none", 0, if (isCashType) "cash_invite_code" else "invite_code", "banner"))
    }
}
