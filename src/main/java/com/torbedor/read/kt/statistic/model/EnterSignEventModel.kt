/*
 * Records entry into the sign page, with page_key fixed to "none" and event_time stamped at
 * construction. init leaves page_arrive_key unassigned. setPageArriveKey sets a fresh millisecond
 * key on both the companion and this instance together.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class EnterSignEventModel : EventModel() {

    companion object {
        var
         s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        eventName = "enter_sign_page"
        page = "签到页"
        page_type = "sign"
        page_key = "none"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
