/*
 * Builds the event for entering the search page, keeping the page arrive key in a companion field
 * shared by all instances.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class SearchEventModel:EventModel{
    constructor() : super() {
        eventName = "enter_search_page"
        page = "search"
        page_type = "search"
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
    }
    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    /**
     * Stamps a fresh millisecond key into the shared field and into this event, because the
     * constructor does not set page_arrive_key.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }
    override fun isPageShowEvent(): Boolean {
        return true
    }

}
