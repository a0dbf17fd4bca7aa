/*
 * Builds the click event for search result content with fixed page and block fields.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickSearchResultEventModel : EventModel() {
    /**
     * content is never set here, so it stays null unless the caller assigns it.
     */
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_search_result_content"
        page_type = "search"
        page_key = "none"
        page_number = "1"
        block = "result_content"
        block_id = "none"
        block_type = "result_content"
        event_time = ActivityStack.getPreciseTime().toString()
        // The key comes from SearchResultEventModel, linking the click to that results page visit.
        page_arrive_key = SearchResultEventModel.s_page_arrive_key
        from_page = "search_result"
        from_page_type = "search"
    }
}
