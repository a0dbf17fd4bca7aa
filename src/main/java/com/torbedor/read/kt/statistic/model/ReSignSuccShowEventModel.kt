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
        // The event name is popup_window here and click_window in the click model; page type, page
        // key and arrive key match that model.
        setEventName("popup_window")
        setPage_type("popup_window")
        setPage_key("resign_success")
        setEvent_time("${ActivityStack.getPreciseTime()}")
        setPage_arrive_key(WelfareHomeEventModel.s_page_arrive_key)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
