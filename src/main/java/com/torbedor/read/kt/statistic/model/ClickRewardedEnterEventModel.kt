/*
 * Builds the click event for the activity entrance at the top of the reader, keyed by the integer
 * book id.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickRewardedEnterEventModel(
    bookid: Int,
    contentStr: String,
    contentId: String,
    isBookDetailPage: Boolean
) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_readpage_activity_entrance_content"
        page_type = "reading"
        page_key = bookid.toString()
        block_id = "none"
        block_type = "none"
        block = "top"
        page_number = "1"
        page = "阅读器"
        event_time = ActivityStack.getPreciseTime().toString()
        // Detail page clicks reuse EnterBookDetailPage's arrive key, and reader clicks reuse
        // EnterReadPage's, tying the click to the page visit it happened in.
        page_arrive_key = if (isBookDetailPage) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
        val param = ContentParam(contentStr, 0, contentId, "btn")
        content = ContentParam.toJsonStr(param)
    }
}
