/*
 * Records a click on the activity entrance at the top of the reader page. The integer ids become
 * strings through templates, and the block type is fixed to turntable.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ReadpageActivityClickEventModel(blockId: Int, contentStr: String, bookID: Int) : EventModel(){

    /**
     * 模块id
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
        eventName = "click_readpage_activity_entrance_content"
        block = "top"
        page_type = "reading"
        // For example, bookID 1024 becomes the page_key "1024".
        page_key = "$bookID"

        block_id = "$blockId"
        block_type = "turntable"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = EnterReadPage.s_page_arrive_key


        // The content holds only the button text; the third slot is "none" and the fourth is
        // "button".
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
     * Flags the event as a popup-window event even though page_type is "reading".
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
