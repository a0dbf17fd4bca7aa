/*
 * Defines the quit_App event, with name, point and time stamped at construction and quit_type
 * defaulting to none.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class QuitAppEventModel : EventModel() {

    var quit_type: String = "none"      //退出app类型

    init {
        eventName = "quit_App"
        pointId = "662"
        event_time = "${ActivityStack.getPreciseTime()}"
    }
}
