/*
 * Records entry into the subscribe page with page_number "1". Unlike most of its siblings, init
 * sets no event_time. setPageArriveKey updates this class's companion key with the current time.
 */
package com.torbedor.read.kt.statistic.model

class EnterSubscribePage : EventModel() {
    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_subscribe_page"
        page = "subscribe"
        page_type = "subscribe"
        page_number = "1"
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = EnterOldBookLastPageEventModel.s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
