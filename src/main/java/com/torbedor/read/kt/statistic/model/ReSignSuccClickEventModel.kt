/*
 * Builds the analytics record for a click on the resign-success popup. The constructor fills the
 * inherited EventModel fields with fixed popup values, stamps the time and packs the clicked text
 * into a JSON content string.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 补签成功弹窗被点击时需要上报的数据
 */
class ReSignSuccClickEventModel(contentStr: String) : EventModel() {

    /**
     * 窗口名称，字符串类型，窗口描述
     */
    var window_name: String? = "resign_success"

    /**
     * 窗口类型，
     */
    var window_type: String? = "resign_success"

    /**
     * 窗口配置id
     */
    var window_config_id: String? = "resign_success"

    /**
     * 具体内容，字符串类型，
     */
    var content: String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "resign_success"
        event_time = "${ActivityStack.getPreciseTime()}"
        // The arrive key is read from the shared static once, at construction, so later changes to
        // it do not reach this instance.
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key

        // The same contentStr fills the first, third and fourth ContentParam slots, with 0 in the
        // second.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, contentStr))
    }

    /**
     * Overrides the EventModel hook so that this event reports itself as a popup-window event.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
