/*
 * Describes the popup_window event for the sign_success_suggest_book popup. The init block fixes
 * the page fields, stamps the time, and takes the arrive key from WelfareHomeEventModel.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowSignSuggestBookEventModel : EventModel() {
    var window_name: String? = "sign_success_suggest_book"
    var window_type: String? = "sign_success_suggest_book"
    var window_config_id: String? = "sign_success_suggest_book"

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "sign_success_suggest_book"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    /**
     * Returning true flags the event to EventModel callers that check for popups.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
