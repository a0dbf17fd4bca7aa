package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 进入书架页：a page show event. Each new arrival replaces the key that the page's other events copy.
 */
class EnterBookShelfEventModel : EventModel() {

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_bookshelf_page"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        tab = "书架"
        event_time = ActivityStack.getPreciseTime().toString()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
