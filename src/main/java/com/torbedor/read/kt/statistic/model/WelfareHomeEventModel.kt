/*
 * Builds the welfare page enter event, a page-show event. It also holds the shared page arrive key
 * that the welfare sign and invite models copy into their own events.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 福利页面🔴
 *
 */
class WelfareHomeEventModel : EventModel() {
    companion object {
        /**
         * Set from the clock when the companion is first used, and unchanged until
         * setPageArriveKey replaces it.
         */
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        // 事件名称
        eventName = "enter_Welfare_Page"
        // 页面类型
        page_type = "welfare_v2"
        page_key = "welfare_v2"
        page_number = "1"
        page = "福利页"
        page_key = "none"
        // 事件时间
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = s_page_arrive_key
    }

    /**
     * Call on each new page arrival so that later welfare events share the fresh key; the instance
     * field is updated too.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
