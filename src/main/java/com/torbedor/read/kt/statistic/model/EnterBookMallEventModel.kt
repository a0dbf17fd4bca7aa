package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 进入书城页：a page show event. Each new arrival replaces the key that the page's other events copy.
 */
class EnterBookMallEventModel : EventModel() {

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_freq_page"
        page = "书城"
        page_type = "freq"
        page_number = "2"
        tab = "书城"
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
