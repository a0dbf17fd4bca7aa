package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 未补签弹窗展示事件统计
 */
class NotReSignShowEventModel : EventModel() {

    var window_name: String? = "not_resign"

    var window_type: String? = "not_resign"

    var window_config_id: String? = "not_resign"

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "not_resign"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
