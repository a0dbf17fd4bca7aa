package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * Data model for app startup ad page event reporting
 */
class StartAppAdEventModel : EventModel() {


    init {
        eventName = "enter_start_screen_page"
        page = "Start Screen"
        page_type = "startscreen"
        page_key = "startscreen"
        block = "none"
        event_time = ActivityStack.getPreciseTime().toString()

    }

    // Refreshes the shared page_arrive_key and applies it to this event
    override fun setPageArriveKey() {
        // Each call replaces the shared companion key with the current milliseconds, so later
        // readers see the new value.
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    companion object {
        /**
         * Holds class-load time until setPageArriveKey first runs.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
