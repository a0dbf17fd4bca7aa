/*
 * Records the get_read_unlock_block event for the chapter unlock block on the reading page. It has
 * the same fields as clickReadUnlockBlock, but stores "none" where that class stores the ad-ready
 * flag.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class getReadUnlockBlock(bookId: String, chapterName: String, chapterId: String) : EventModel() {

    val block_id: String = "read_unlock"
    val block_type: String = "read_unlock"
    var content: String = "none"

    init {
        eventName = "get_read_unlock_block"
        page_type = "read"
        page_key = bookId
        event_time = ActivityStack.getPreciseTime().toString()
        block = "read_unlock"
        content = ContentParam.toJsonStr(ContentParam(chapterName, 0, chapterId, "none"))
    }
}
