/*
 * Records entry into the my history page. from_page_type mirrors page_type. Building an instance
 * runs setPageArriveKey, which puts the same current-millisecond key into both the companion and
 * this event.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class EnterMyHistoryPage: EventModel() {

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_myhistory_page"
        event_time = ActivityStack.getPreciseTime().toString()
        page_type = "my_history"
        page_number = "1"
        from_page_type = page_type
        setPageArriveKey()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
