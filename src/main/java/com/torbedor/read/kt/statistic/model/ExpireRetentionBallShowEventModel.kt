/*
 * Builds the show event for the stay-ball popup, the counterpart of the ball click model. It uses
 * eventName "popup_window" and the same window and content fields.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ExpireRetentionBallShowEventModel(tag: String, actionId: String, taskId: String) : EventModel() {
    var window_config_id: String? = null

    var window_type: String? = null

    var window_name: String? = null

    var content: String? = null

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay_ball"
        window_config_id = actionId
        window_type = "stay_window_activity_stay_ball"
        window_name = "stay_window_activity_stay_ball"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(tag, 0, content_id = taskId, content_type = "stay_ball"))
    }

    /**
     * This is flagged as a pop-window event, so it is not treated as a page show.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
