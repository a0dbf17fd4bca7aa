/*
 * Describes the click_window event for the sign_success popup. The single constructor argument
 * fills the content JSON, and the window fields are fixed to sign_success.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class SignSuccClickEventModel(contentStr: String) : EventModel() {
    var content: String? = null
    var window_name: String? = "sign_success"
    var window_type: String? = "sign_success"
    var window_config_id: String? = "sign_success"

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "sign_success"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // contentStr fills the text, id and type slots at once, with number 0. For example,
        // "close" gives all three slots "close".
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, contentStr))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
