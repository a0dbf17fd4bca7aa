/*
 * Builds a click_welfare_content event for the middle banner of the welfare page, with fixed page
 * and block fields and the banner's url, id and type packed into content JSON.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickWelfareBannerEventModel(url: String?, bannerId: String, type: String?) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_welfare_content"

        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        block_id = "mid_banner"
        block = "Mid Banner"
        block_type = "ad"
        page = "福利页"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // A null url or type becomes an empty string in the JSON, and content_number is always
        // sent as "1".
        content = ContentParam.toJsonStr(ContentParam(url, 0, bannerId, type))
    }
}
