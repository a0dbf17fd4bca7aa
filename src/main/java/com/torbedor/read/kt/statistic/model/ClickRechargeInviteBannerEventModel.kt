/*
 * Builds the event for the recharge page's top invite banner, with page, block and ad fields
 * fixed. Only the invite type varies, depending on the constructor flag.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickRechargeInviteBannerEventModel(isCashType: Boolean) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_recharge_content"
        page = "充值页"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block = "Top Banner"
        block_id = "top_banner"
        block_type = "ad"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The action is always "close". For example, isCashType true gives "cash_invite_code", and
        // false gives "invite_code".
        val param = ContentParam("none", 0, "close", if (isCashType) "cash_invite_code" else "invite_code")
        content = ContentParam.toJsonStr(param)
    }
}
