/*
 * Records entry into a book's last page and stamps event_time at construction. init does not call
 * setPageArriveKey, so page_arrive_key is not assigned here. A later call sets it and also
 * replaces the companion value.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class EnterOldBookLastPageEventModel : EventModel() {

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_book_last_page"
        page_type = "book_last_page"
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
