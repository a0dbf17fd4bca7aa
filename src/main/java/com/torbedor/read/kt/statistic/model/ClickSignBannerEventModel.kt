/*
 * Builds the click event for the middle banner on the sign-in page, with fixed page and block
 * fields and the welfare home page arrive key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickSignBannerEventModel(url: String?, bannerId: String?, type: String) : EventModel() {
    var block_id: String? = "mid_banner"
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "click_sign_content"
        page_type = "sign"
        page_key = "none"
        page_number = "1"
        block = "Mid Banner"
        block_type = "ad"
        page = "签到页"
        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key

        // url becomes the content name and bannerId its id, with position always 0.
        content = ContentParam.toJsonStr(ContentParam(url, 0, bannerId, type))

    }
}
