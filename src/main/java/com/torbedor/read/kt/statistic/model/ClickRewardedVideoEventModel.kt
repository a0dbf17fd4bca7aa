/*
 * Builds the click_window event for the reward popup in the reader. The caller passes in the
 * arrive key.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import app.kit.ActivityStack

class ClickRewardedVideoEventModel(
    avaiable: String,
    bookid: Int,
    p_arrive_key: String
) : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "readpage_reward_activity"
        window_name = "readpage_reward_activity"
        window_type = "readpage_reward_activity"
        window_config_id = "readpage_reward_activity"
        page = "弹窗"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = p_arrive_key
        // An empty avaiable becomes "sure", and the same value then fills both the first and third
        // ContentParam slots. For example, "" gives "sure" twice.
        val actionId = if (TextUtils.isEmpty(avaiable)) "sure" else avaiable
        val param = ContentParam(actionId, 0, actionId, "button")
        content = ContentParam.toJsonStr(param)
    }

    /**
     * Returning true marks this as a popup window event.
     */
    override fun isPopWindowEvent(): Boolean = true
}
