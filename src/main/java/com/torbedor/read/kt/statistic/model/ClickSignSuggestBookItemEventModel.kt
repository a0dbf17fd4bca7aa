/*
 * Builds the click event for a book inside the sign-in success suggestion popup. Name, position
 * and id come from the caller, while the content type is always switch.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickSignSuggestBookItemEventModel(contentStr: String, content_number: Int, contentId: String) : EventModel() {
    var content: String? = ""
    var block_id: String? = "book"
    var block_type: String? = "book"
    init {
        eventName = "click_suggest_book_window_content"
        block = "book"
        page_type = "sign_success_suggest_book"
        page_key = "sign_success_suggest_book"
        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, "switch"))
    }

    /**
     * Flagged as a popup window event even though page_type names the popup itself rather than
     * popup_window.
     */
    override fun isPopWindowEvent() : Boolean {
        return true
    }
}
