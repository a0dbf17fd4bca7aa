/*
 * Records the reader-page activity entrance being shown, mirroring the click model. Note the
 * parameter order (bookid, id, contentStr), which differs from the click model's (blockId,
 * contentStr, bookID).
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ReadpageActivityShowEventModel(bookid: Int, id: Int, contentStr: String) : EventModel(){

    /**
     * 按钮的id
     */
    var block_id: String? = null

    /**
     * 模块类型
     */
    var block_type: String? = null

    /**
     * button内容
     */
    var content: String? = null


    init {
        eventName = "get_readpage_activity_entrance_content"
        page_type = "reading"
        page_key = "$bookid"

        // id becomes the block_id string, for example 7 becomes "7".
        block_id = "$id"
        block = "top"
        block_type = "turntable"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = EnterReadPage.s_page_arrive_key


        // The content holds only the button text, the same as in the click model.
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                "none",
                "button"
            )
        )

    }

    /**
     * Flags the event as a popup-window event, the same as in the click model.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
