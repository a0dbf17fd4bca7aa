/*
 * Builds the click record for choosing a chapter in the reader catalog. The nullable book id,
 * chapter name and chapter id each pass through StringUtils.fallbackIfEmpty with "none" as the
 * fallback before filling page_key and content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

class ClickChapterItemEvent(bookId: String?, chapterName: String?, chapterId: String?) :
    EventModel() {

    val block_type = "none"
    /**
     * This is never reassigned in this class, so it stays "1", unlike the chapter-end event, which
     * overwrites it with the page number.
     */
    var block_number: String = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"

    val block_id: String
    val content: String

    init {
        eventName = "click_read_catalog"
        page = "阅读器"
        page_type = "reading"
        page_key = StringUtils.fallbackIfEmpty(bookId, "none")
        page_number = "1"
        block = "catalog"
        block_id = "catalog"

        event_time = ActivityStack.getPreciseTime().toString()
        //公用页面到达key
        page_arrive_key = EnterReadPage.s_page_arrive_key

        content = ContentParam.toJsonStr(
            ContentParam(
                StringUtils.fallbackIfEmpty(chapterName, "none"),
                0,
                StringUtils.fallbackIfEmpty(chapterId, "none"),
                "none"
            )
        )
    }
}
