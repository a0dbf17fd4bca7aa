/*
 * Builds the click event for the suggested-book popup shown after a successful sign-in. All three
 * window fields share one fixed name, and the tapped text is used as both content name and type.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickSignSuggestBookEventModel(contentStr: String, content_number: Int, contentId: String) : EventModel() {
    var content: String? = ""
    var window_name: String? = "sign_success_suggest_book"
    var window_type: String? = "sign_success_suggest_book"
    var window_config_id: String? = "sign_success_suggest_book"
    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "sign_success_suggest_book"
        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, contentStr))
    }
    /**
     * Returning true flags this as a popup window click, matching the popup_window page_type set
     * above.
     */
    override fun isPopWindowEvent() : Boolean {
        return true
    }
}
