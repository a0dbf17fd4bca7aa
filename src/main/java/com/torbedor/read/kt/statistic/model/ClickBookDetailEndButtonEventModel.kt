package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 点击书籍详情页底部按钮
 * @param page_key	页面id
 * @param book_id	书籍id
 * @param book_name	书籍名称
 * @param button	底部多按钮点击
 */
class ClickBookDetailEndButtonEventModel : EventModel() {
    /**
     * These default to "none", not "" as in the other book detail button events.
     */
    var book_id: String = "none"
    var book_name: String = "none"
    var button: String = "none"

    init {
        eventName = "click_Bookdetail_End_Button"
        pointId = "641"
        page = "书籍详情页"
        block = "底部"
        page_type = "bookdetail"
        event_time = ActivityStack.getPreciseTime().toString()
        // The arrival key is copied once, at construction.
        page_arrive_key = EnterBookDetailEventModel.s_page_arrive_key
    }
}
