package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickBookshelfEventModel(contentStr: String) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    /**
     * Reported as a page-show event, not a pop-window event.
     */
    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {

        eventName = "click_bookshelf_v2_content"

        //当前页名称	page	string（100）	必填
        page = "书架"

        //当前页面类型	page_type	string（100）	必填
        page_type = "bookshelf"

        //当前页面序号	page_number	string（100）	必填	1
        page_number = "1"

        // from_page_type is "bookshelf_v2" while page_type stays "bookshelf".
        from_page_type = "bookshelf_v2"

        // contentStr fills both the first and third arguments, with 0 between them.
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                contentStr,
                "button"
            )
        )

        //事件时间	event_time	sting	必填
        event_time = ActivityStack.getPreciseTime().toString()

        //页面到达key	page_arrive_key	string	非事件时必填
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }
}
