/*
 * Builds the click event for the stay popup. The page arrive key is read from EnterReadPage at
 * construction, and actionId and taskId are copied into the window and content fields.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ExpireRetentionClickEventModel(tag: Boolean, actionId: String, taskId: String) : EventModel() {

    var window_config_id: String? = null

    var window_type: String? = null

    var window_name: String? = null

    var content: String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay"
        window_config_id = actionId
        window_type = "stay_window_activity_stay"
        window_name = "stay_window_activity_stay"

        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key

        // The boolean becomes the content name, so true sends "sure" and false sends "close".
        content = ContentParam.toJsonStr(ContentParam(if (tag) "sure" else "close", 0, content_id = taskId, content_type = "stay"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
