/*
 * Builds a debug_info event stamped with the current time and holding info.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class DebugEventMode(val info:String="") : EventModel() {

    init {
        eventName = "debug_info"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
