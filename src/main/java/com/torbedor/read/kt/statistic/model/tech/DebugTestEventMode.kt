/*
 * Builds a tech event named debug_info, stamped with ActivityStack.getPreciseTime() at
 * construction.
 */
package com.torbedor.read.kt.statistic.model.tech

import app.kit.ActivityStack

class DebugTestEventMode(val info: String = "") : TeckEventModel() {
    init {
        eventName = "debug_info"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
