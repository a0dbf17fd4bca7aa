/*
 * Builds the exposure counterpart of BookPageEnterClickEventModel: the fields are the same, but
 * eventName marks a show instead of a click, and a null curPage is reported as "none".
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** 统计福利金功能曝光  **/
class BookPageEnterShowEventModel(key: String, contentStr: String, curPage: String?) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_freq_welfare_entrance_content"
        block_id = "top" //模块id
        block_type = "top"
        block = "top"
        page_type = "freq"
        page_key = key
        page = curPage ?: "none"
        // The timestamp is taken once, at construction.
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(content = contentStr, content_type = "button", content_id = "enter_welfare"))
    }

    override fun isPopWindowEvent(): Boolean {
        return false
    }
}
