/*
 * Builds the click event for a button on the bookshelf edit page, copying the shared
 * page_arrive_key from EnterBookShelfEventModel at construction.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickEditEventModel(contentStr: String) : EventModel() {
    var content: String? = null //展示内容

    var block_id: String? = null //展示位置在content模块内的位置id

    var block_type: String? = null

    init {
        eventName = "click_bookshelf_edit_content"
        page = "书架编辑"
        page_type = "bookshelf_edit"
        page_number = "1"
        // The button text serves as both the content name and the content id, and the type is
        // fixed to button.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, "button"))
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        from_page_type = "bookshelf_v2"
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
