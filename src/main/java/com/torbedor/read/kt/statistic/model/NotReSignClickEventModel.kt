package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 未补签弹窗被点击时上报的数据；contentStr 为点击的按钮（"sure" / "close"）
 */
class NotReSignClickEventModel(contentStr: String) : EventModel() {

    var window_name: String? = "not_resign"

    var window_type: String? = "not_resign"

    var window_config_id: String? = "not_resign"

    var content: String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "not_resign"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, contentStr))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
