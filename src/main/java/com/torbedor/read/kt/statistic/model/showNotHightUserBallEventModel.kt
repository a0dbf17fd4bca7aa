/*
 * Builds a popup_window event for the not_high_user_ball window and links it to the welfare page's
 * arrival key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class showNotHightUserBallEventModel : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content:String? = ""
    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "not_high_user_ball"
        window_name = "not_high_user_ball"
        window_type = "not_high_user_ball"
        // page_key and all three window fields share one constant. content stays "" unless the
        // caller sets it.
        window_config_id = "not_high_user_ball"
        from_page_type = "welfare_v2"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
