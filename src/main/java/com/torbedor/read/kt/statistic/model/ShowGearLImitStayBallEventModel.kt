/*
 * Builds a popup record for the gear time-limit stay ball. It carries fixed window labels, a
 * construction-time timestamp and its own shared arrival key, and it reports itself as a popup
 * event.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowGearLImitStayBallEventModel(actId: String, contextText: String) : EventModel() {

    var content: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var window_name: String? = null


    init {
        eventName = "popup_window"

        window_name = "gear_time_limit_stay_ball"
        window_type = "gear_time_limit_stay_ball"
        window_config_id = "none"
        page_type = "popup_window"
        page_key = "gear_time_limit_stay_ball"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = s_page_arrive_key
        // Content holds the passed text with position 0, id "none" and type stay_ball.
        content = ContentParam.toJsonStr(ContentParam(contextText, 0, "none", "stay_ball"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    companion object{
        /**
         * Initialized once when the companion first loads; this class reads its own key, and a
         * reassignment affects only instances built after it.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
