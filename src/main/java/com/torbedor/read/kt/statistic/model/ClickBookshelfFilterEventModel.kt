package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * filter_name fills the first and third content arguments. contentType goes in fourth, where the
 * other clicks pass "button".
 */
class ClickBookshelfFilterEventModel(filter_name: String, contentType: String) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {

        eventName = "click_bookshelf_filter_content"

        //当前页名称	page	string（100）	必填
        page = "书架"

        //当前页面类型	page_type	string（100）	必填
        page_type = "bookshelf_filter"

        //当前页面序号	page_number	string（100）	必填	1
        page_number = "1"

        // from_page_type stays "bookshelf_v2" even though page_type here is "bookshelf_filter".
        from_page_type = "bookshelf_v2"

        content = ContentParam.toJsonStr(
            ContentParam(
                filter_name,
                0,
                filter_name,
                contentType
            )
        )

        //事件时间	event_time	sting	必填
        event_time = ActivityStack.getPreciseTime().toString()

        //页面到达key	page_arrive_key	string	非事件时必填
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }
}
