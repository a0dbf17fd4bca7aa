/*
 * Builds the click_window event for the gear time-limit stay ball, filled in through the secondary
 * constructor with fixed window and page names and the clicked text as content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickGearLimitStayBallEventModel : EventModel {

    companion object {
        /**
         * Set to the time in milliseconds when the companion is initialized; nothing in this class
         * reassigns or reads it.
         */
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    var content: String? = null //展示内容
    var window_name: String? = null //用于标识本次展示窗口内容的命名
    var window_type: String? = null //窗口的类型命名，例如可标识为弹窗、广告等
    var window_config_id: String? = null

    /**
     * 点击按钮上报
     */
    constructor(actId: String, contextText: String) : super() {
        eventName = "click_window"
        window_name = "gear_time_limit_stay_ball"
        window_type = "gear_time_limit_stay_ball"
        window_config_id = "none"//这个模块不用传id
        page_type = "popup_window"
        page_key = "gear_time_limit_stay_ball"
        event_time = ActivityStack.getPreciseTime().toString()
        // Copies ShowRecommendBookEventModel's page_arrive_key as it stands when this event is
        // constructed.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                contextText, 0, "none",
                "stay_ball"
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
