/*
 * Builds the click event for the stay-ball popup. The tag becomes the content name, taskId becomes
 * content_id and actionId becomes window_config_id. The page arrive key is read from EnterReadPage
 * when the model is constructed.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ExpireRetentionBallClickEventModel(tag: String, actionId: String, taskId: String) : EventModel() {

    var window_config_id: String? = null

    var window_type: String? = null

    var window_name: String? = null

    var content: String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay_ball"
        window_config_id = actionId
        window_type = "stay_window_activity_stay_ball"
        window_name = "stay_window_activity_stay_ball"

        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key =  EnterReadPage.s_page_arrive_key
        // This sets page, which the ball show model leaves at its inherited "none".
        page = "stay_window_activity_stay_ball"

        content = ContentParam.toJsonStr(ContentParam(tag, 0, content_id = taskId, content_type = "stay_ball"))
    }

    /**
     * Flagged as a pop-window event, like the other stay-window models; not a page show event.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
