/*
 * Builds the click event for a top button on a book detail page. init fixes button to "bulkCharge"
 * and reads the arrive key from EnterBookDetailEventModel. The factory then adds page_key and the
 * book's id and name.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 *点击书籍详情页按钮
 * @param page_key 页面id
 * @param book_id	书籍id
 * @param book_name	书籍名称
 * @param button	点击跳转详情按钮
 */
class ClickBookDetailTopButton : EventModel() {
    var book_id: String = ""
    var book_name: String = ""
    var button: String = ""

    init {
        eventName = "click_bookdetail_top_button"
        button = "bulkCharge"
        page_type = "bookdetail"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookDetailEventModel.s_page_arrive_key
    }

    companion object {
        fun getClickBookDetailTopButton(page_key: String?,
                                        bookId: String?,
                                        bookName: String?
        ): ClickBookDetailTopButton {
            // Each null argument becomes an empty string; page and block are set neither here nor
            // in init.
            val clickBookDetailTopButton = ClickBookDetailTopButton()
            clickBookDetailTopButton.page_key = page_key ?: ""
            clickBookDetailTopButton.book_id = bookId ?: ""
            clickBookDetailTopButton.book_name = bookName ?: ""
            return clickBookDetailTopButton
        }
    }
}
