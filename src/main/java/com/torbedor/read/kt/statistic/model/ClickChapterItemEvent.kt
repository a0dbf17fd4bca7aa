package com.torbedor.read.kt.statistic.model

import clock.TimeProvider
import app.util.StringUtils

class ClickChapterItemEvent(bookId: String?, chapterName: String?, chapterId: String?) :
    EventModel() {

    val block_type = "none"
    var block_number: String = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"

    val block_id: String
    val content: String

    init {
        setEventName("click_read_catalog")
        setPage("阅读器")
        setPage_type("reading")
        // Each nullable argument is replaced by "none" before use, so page key and content never
        // hold null.
        setPage_key(StringUtils.getNonNullStr(bookId, "none"))
        setPage_number("1")
        setBlock("catalog")
        block_id = "catalog"

        setEvent_time(TimeProvider.instance.getPreciseTime().toString())
        //公用页面到达key
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)

        // The chapter name goes first and the chapter id third. The fourth argument is "none"
        // rather than "button".
        content = ContentParam.toJsonStr(
            ContentParam(
                StringUtils.getNonNullStr(chapterName, "none"),
                0,
                StringUtils.getNonNullStr(chapterId, "none"),
                "none"
            )
        )
    }
}
