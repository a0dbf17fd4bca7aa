/*
 * Builds the show event for the stay popup, with the popup title as the content name. The nullable
 * ids fall back to "none", so no field is sent as null.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ExpireRetentionEventModels(title: String, taskId: String?, actionId: String?) : EventModel() {

    var window_name: String? = null

    var window_type: String? = null

    var window_config_id: String? = null

    var content: String? = null

    init {
        eventName = "popup_window"
        page = "弹窗"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay"
        window_name = "stay_window_activity_stay"
        window_type = "stay_window_activity_stay"

        // A null actionId becomes "none".
        window_config_id = actionId ?: "none"

        event_time = ActivityStack.getPreciseTime().toString()

        // A null taskId becomes content_id "none".
        content = ContentParam.toJsonStr(ContentParam(title, 0, content_id = taskId ?: "none", content_type = "stay"))
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
