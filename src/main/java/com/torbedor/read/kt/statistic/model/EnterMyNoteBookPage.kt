/*
 * Records entry into the my notebook page, with from_page_type equal to its own page_type.
 * Construction ends by calling setPageArriveKey, which refreshes the shared companion key and
 * stores that value on this instance.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class EnterMyNoteBookPage : EventModel() {

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_mynotebook_page"
        page_type = "my_notebook"
        page_number = "1"
        from_page_type = page_type
        event_time = ActivityStack.getPreciseTime().toString()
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
