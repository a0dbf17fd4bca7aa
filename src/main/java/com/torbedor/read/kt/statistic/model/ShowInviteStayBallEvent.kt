/*
 * Builds a popup record for the invite stay ball. It uses the activity id as the window config id,
 * the passed text as content, and a fixed invite_stay_ball label for page key, window name and
 * window type.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowInviteStayBallEvent(actId: String, contentStr: String) : EventModel() {

    var content: String? = null
    var window_type: String = ""
    var window_config_id: String = ""
    var window_name: String = ""

    init {

        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "invite_stay_ball"
        window_name = "invite_stay_ball"
        window_type = "invite_stay_ball"
        window_config_id = actId
        // page_arrive_key is not assigned in this class, so it keeps whatever EventModel sets.
        event_time = ActivityStack.getPreciseTime(4).toString()
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, "none", "stay_ball"))

    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
