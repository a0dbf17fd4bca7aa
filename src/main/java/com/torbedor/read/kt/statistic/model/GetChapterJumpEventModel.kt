/*
 * Builds the reader's chapter-jump event. It is keyed by the book id, and the jump's source and
 * target chapter ids are packed into the content JSON.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class GetChapterJumpEventModel(
    val book_id: Int = 0,
    fromCId:Int,
    toCId:Int
) : EventModel() {
    val block_id: String = "jump"
    var content: String = "none"


    init {
        this.eventName = "get_chapter_jump"
        this.page = "阅读器"
        this.page_key = book_id.toString()?:"none"
        this.page_type = "reading"
        this.block = "jump"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // For example, fromCId 12 and toCId 15 give "from_chapter_id:12" and "to_chapter_id:15",
        // which are passed with 0 and "none" into a ContentParam and serialized.
        content = ContentParam.toJsonStr(
            ContentParam(
                "from_chapter_id:${fromCId}", 0, "to_chapter_id:${toCId}", "none"
            )
        )

    }
}
