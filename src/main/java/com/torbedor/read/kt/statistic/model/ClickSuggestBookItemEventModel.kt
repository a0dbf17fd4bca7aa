/*
 * Builds the click event for a book on the suggested-books page. The caller's name, position, id
 * and type go into the JSON content, and the event is linked to that page's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickSuggestBookItemEventModel(contentStr: String, content_number: Int, contentId: String, content_type: String) : EventModel() {
    var content: String? = ""
    var block_id: String? = "book"
    var block_type: String? = "book"
    init {
        eventName = "click_suggestbook_content"
        block = "book"
        page = "推书页"
        page_type = "suggest_book"
        page_number = "1"
        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key = EnterSuggestBookPageEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, content_type))
    }
}
