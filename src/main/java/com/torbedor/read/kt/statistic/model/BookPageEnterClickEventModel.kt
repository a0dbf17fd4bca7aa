/*
 * Builds a click event for the welfare entrance button on a freq page, filling every tracking
 * field in the constructor; the block fields are fixed to "top" and a null page becomes "none".
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** 点击进入福利金功能按钮  **/
class BookPageEnterClickEventModel(key: String, contentStr: String, pageCur: String?) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_freq_welfare_entrance_content"
        block_id = "top" //模块id
        block_type = "top"
        block = "top"
        page_type = "freq"
        page_key = key
        page = pageCur ?: "none"
        event_time = ActivityStack.getPreciseTime().toString()
        // Copies the arrive key stored statically on EnterBookMallEventModel, so the event carries
        // whatever that field holds when this object is constructed.
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(content = contentStr, content_type = "button", content_id = "enter_welfare"))
    }

    override fun isPopWindowEvent(): Boolean {
        return false
    }
}
