/*
 * Describes the event for one book item shown inside the sign_success_suggest_book popup. The
 * constructor arguments go only into the content JSON, while the page fields and the
 * WelfareHomeEventModel arrive key are fixed.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowSignSuggestBookItemEventModel(
    contentStr: String,
    content_number: Int,
    contentId: String
) : EventModel() {
    var content: String? = ""
    var block_id: String? = "book"
    var block_type: String? = "book"

    init {
        eventName = "get_suggest_book_window_block"
        block = "book"
        page_type = "sign_success_suggest_book"
        page_key = "sign_success_suggest_book"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // contentStr, content_number and contentId pass through unchanged, and the type tag is
        // fixed to book to match block.
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, "book"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
