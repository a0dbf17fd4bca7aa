/*
 * Describes the click_read_unlock_block event, sent when the chapter unlock block on the reading
 * page is tapped.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class clickReadUnlockBlock(bookId: String, chapterName: String, chapterId: String, isAdReady: Boolean) : EventModel() {

    val block_id: String = "read_unlock"
    val block_type: String = "read_unlock"
    var content: String = "none"

    init {
        eventName = "click_read_unlock_block"
        page_type = "read"
        page_key = bookId
        event_time = ActivityStack.getPreciseTime().toString()
        block = "read_unlock"
        // content starts as "none" but is always replaced here. Its last field records isAdReady
        // as "y" or "n".
        content = ContentParam.toJsonStr(ContentParam(chapterName, 0, chapterId, if (isAdReady) "y" else "n"))
    }
}
