package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** The user entered the bookshelf tab; shelf events share its page arrival key. */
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

    /** A new arrival: the key shared by the shelf's events is renewed and copied here. */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
