/*
 * Builds the display event for the encouragement stay window, sharing its page and window
 * identifiers with RewardedActionClickEventModel. The caller's title becomes the content, and the
 * task and action ids become the identifiers.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class RewardedActionEventModels : EventModel {
    var window_name:String?
    var window_type:String?
    var window_config_id:String?
    var content:String?

    constructor(title:String,taskId:String?,actionId: String?): super(){
        eventName = "popup_window"
        page = "弹窗"
        page_type = "popup_window"
        page_key = "stay_window_activity_encourage"
        window_name = "stay_window_activity_encourage"
        window_type = "stay_window_activity_encourage"
        // A null action id is recorded as "none", and the task id gets the same fallback in the
        // content below.
        window_config_id = actionId ?: "none"
        event_time = ActivityStack.getPreciseTime().toString()
        content = ContentParam.toJsonStr(ContentParam(title, content_number = 0, content_type= "encourage",content_id = taskId?:"none"))
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
