/*
 * Records the resign-success popup being shown. Unlike the click model, it uses the event name
 * popup_window and has no content field; all values are fixed apart from the timestamp and the
 * arrive key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 签到补签成功事件统计
 */
class ReSignSuccShowEventModel : EventModel(){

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

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "resign_success"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    /**
     * Reports itself as a popup-window event, the same as the click model.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
