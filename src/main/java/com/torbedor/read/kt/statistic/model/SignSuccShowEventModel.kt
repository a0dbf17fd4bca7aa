/*
 * Describes the popup_window event fired when the sign_success popup is shown. It is the display
 * counterpart of SignSuccClickEventModel and has the same window and page fields.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class SignSuccShowEventModel : EventModel() {
    var window_name: String? = "sign_success"
    var window_type: String? = "sign_success"
    var window_config_id: String? = "sign_success"

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "sign_success"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    /**
     * Returning true classes this event as a popup event for EventModel callers.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
