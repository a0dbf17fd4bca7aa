/*
 * Builds the event for the activity shown in the reader's chapter footer. The book id keys the
 * page, the chapter id names the block, the page number fills block_number, and the window and
 * position fields are fixed to "none".
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowChapterEndActEvent(title: String, bookId: String, chapterId: String, pageNum: String, actId: String?):  EventModel(){
    var block_number : String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val block_id: String
    val block_type: String
    val content: String


    init {
        eventName = "get_read_page_footer_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block = "none"
        block_id = chapterId
        block_type = "footer_ad"
        // Overwrites the "1" default, since the property initializers above run before this init
        // block.
        block_number = pageNum
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(content = title, content_number = 0, content_type = "cash_pull_new", content_id = actId))
    }

}
