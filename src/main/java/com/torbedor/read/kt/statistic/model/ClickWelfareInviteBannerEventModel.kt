/*
 * Builds a click_welfare_content event for the invite banner, the second block of the welfare
 * page's middle banner, with fixed page and block fields and content JSON naming the invite kind.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickWelfareInviteBannerEventModel(contentId: String, isCashType: Boolean) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var block_number: String? = null
    var content: String? = null

    init {
        eventName = "click_welfare_content"
        page = "福利页"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"

        block = "Mid Banner"
        block_id = "mid_banner"
        block_type = "ad"
        block_number = "2"

        // isCashType picks cash_invite_code over invite_code as the content type, and the fixed 0
        // is sent as content_number "1".
        content = ContentParam.toJsonStr(ContentParam("none", 0, contentId, if (isCashType) "cash_invite_code" else "invite_code"))

        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
