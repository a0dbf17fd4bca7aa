/*
 * Builds the click event for a sort option in the bookshelf more menu, reached from the
 * bookshelf_v2 page. contentStr is used as both the content name and id, at position 0.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickSortEventModel(contentStr: String, contentType: String) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    init {
        eventName = "click_bookshelf_sort_content"
        page = "书架"
        page_type = "bookshelf_more"
        from_page_type = "bookshelf_v2"
        page_number = "1"
        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key= EnterBookShelfEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, contentType))
    }
}
