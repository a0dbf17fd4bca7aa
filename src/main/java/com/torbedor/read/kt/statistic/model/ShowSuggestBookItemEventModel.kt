/*
 * Describes the event for one book item shown on the suggest-book page. The three constructor
 * arguments become the content JSON, and the page fields are fixed.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowSuggestBookItemEventModel(contentStr: String, content_number: Int, contentId: String) : EventModel() {
    var content: String? = ""
    var block_id: String? = "book"
    var block_type: String? = "book"

    init {
        eventName = "get_suggestbook_content"
        block = "book"
        page = "推书页"
        page_type = "suggest_book"
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
        // Ties the event to the arrival recorded by EnterSuggestBookPageEventModel rather than to
        // the welfare page.
        page_arrive_key = EnterSuggestBookPageEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, "book"))
    }
}
