/*
 * Builds the click_window event for the invite stay ball popup, using the activity id as
 * window_config_id and the clicked text as content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickInviteStayBallEvent(actId: String, contentStr: String) : EventModel() {
    var content: String? //展示内容
    var window_name: String = "" //用于标识本次展示窗口内容的命名
    var window_type: String = ""//窗口的类型命名，例如可标识为弹窗、广告等
    var window_config_id: String = ""


    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "invite_stay_ball"
        window_name = "invite_stay_ball"
        window_type = "invite_stay_ball"
        window_config_id = actId
        // The time comes from getPreciseTime called with the argument 4, and this initializer sets
        // no page_arrive_key.
        event_time = ActivityStack.getPreciseTime(4).toString()

        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr, 0, "none",
                "stay_ball"
            )
        )

    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
