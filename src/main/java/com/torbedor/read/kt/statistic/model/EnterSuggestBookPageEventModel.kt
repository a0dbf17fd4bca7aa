/*
 * Records entry into the suggest-book page and stamps event_time from ActivityStack.getPreciseTime
 * at construction. Its arrive key is set only when setPageArriveKey runs. That call also replaces
 * the companion value with the current millisecond time.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class EnterSuggestBookPageEventModel : EventModel() {

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_suggestbook_Page"
        page = "推书页"
        page_type = "suggest_book"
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
