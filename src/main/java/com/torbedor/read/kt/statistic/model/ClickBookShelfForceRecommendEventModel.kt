/*
 * Builds the click record for the top recommend block on the bookshelf page and marks it as a
 * pop-window event. All of its values are fixed when the object is constructed, and the book id
 * becomes block_id.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickBookShelfForceRecommendEventModel(bookId: String, contextText: String) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {

        eventName = "click_bookshelf_content"

        page_type = "bookshelf"

        page_number = "1"

        page = "书架"

        block = "Top Recommend"
        block_id = bookId;
        block_type = "recommend"

        event_time = ActivityStack.getPreciseTime().toString()
        //公用页面到达key
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        // contextText is passed as both the first and third ContentParam arguments, with 0 and
        // "button" fixed.
        content = ContentParam.toJsonStr(ContentParam(contextText, 0, contextText, "button"))
    }

    companion object {
        // 公共页面到达
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
