/*
 * Builds the click event for a button on the newbookdetail page. The init block fixes the event
 * name, page type, page and a book_type of "书城书". The factory then fills page_key, book_name,
 * button and page_arrive_key, turning nulls into empty strings.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 *点击书籍详情页按钮
 * @param page_key 页面id
 * @param book_id	书籍id
 * @param book_name	书籍名称
 * @param book_type	书籍类型
 * @param button	点击跳转详情按钮
 */
class ClickBookDetailButton : EventModel() {
    var book_id: String = ""
    var book_type: String = ""
    var book_name: String = ""
    var button: String = ""

    init {
        eventName = "click_bookdetail_button"
        page_type = "newbookdetail"
        page = "newbookdetail"
        book_type = "书城书"
        event_time = ActivityStack.getPreciseTime().toString()
    }

    companion object {
        fun getClickBookDetailButton(page_key: String?, bookName: String?, button: String?, s_page_arrive_key: String?): ClickBookDetailButton {
            // book_id is not set here and stays empty unless it is assigned afterwards.
            val clickBookDetailButton = ClickBookDetailButton()
            clickBookDetailButton.page_key = page_key ?: ""
            clickBookDetailButton.book_name = bookName ?: ""
            clickBookDetailButton.button = button ?: ""
            clickBookDetailButton.page_arrive_key = s_page_arrive_key ?: ""
            return clickBookDetailButton
        }
    }
}
