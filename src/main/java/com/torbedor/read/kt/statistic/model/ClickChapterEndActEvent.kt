/*
 * Builds the click record for the chapter-end footer activity in the reader. The chapter id
 * becomes block_id, the page number replaces the default block_number, and the title and activity
 * id are serialized into content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickChapterEndActEvent(
    title: String,
    bookId: String,
    chapterId: String,
    pageNum: String,
    actId: String?
) : EventModel() {

    var block_number: String = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"

    val block_id: String
    val block_type: String
    val content: String

    init {
        eventName = "click_read_page_footer_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block = "none"
        block_id = chapterId
        block_type = "footer_ad"
        // This overwrites the "1" default from the declaration, because property initializers
        // above run before init.
        block_number = pageNum

        event_time = ActivityStack.getPreciseTime().toString()
        //公用页面到达key
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                title,
                0,
                actId,
                "cash_pull_new"
            )
        )
    }
}
