/*
 * Builds the click event for the encouragement stay window. The constructor records the action id
 * as the window config id, fixes the window and page identifiers, and encodes which button was
 * pressed, plus the task id, into the JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class RewardedActionClickEventModel : EventModel {
    var window_config_id: String?
    var window_type: String?
    var window_name: String?
    var content: String?

    constructor(tag:Boolean,actionId: String,taskId:String) : super(){
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_encourage"
        window_config_id = actionId
        window_type = "stay_window_activity_encourage"
        window_name = "stay_window_activity_encourage"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // A tag of true gives content "sure" and false gives "close".
        content = ContentParam.toJsonStr(ContentParam(content = if (tag) "sure" else "close", content_number = 0, content_id = taskId, content_type = "encourage"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
