/*
 * Builds the click_window event for the renew failure popup, with fixed window fields and
 * caller-supplied content text and id.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickRenewFailureEventModel(contentStr: String, contentId: String) : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        window_name = "renewFailure"
        window_type = "renewFailure"
        window_config_id = "renewFailure"
        event_time = ActivityStack.getPreciseTime().toString()
        // Each event gets its own arrive key from the current millisecond time, shared with no
        // other model.
        page_arrive_key = System.currentTimeMillis().toString()
        val param = ContentParam(contentStr, 0, contentId, "button")
        content = ContentParam.toJsonStr(param)
    }

    /**
     * Returning true marks this as a popup window event.
     */
    override fun isPopWindowEvent(): Boolean = true
}
