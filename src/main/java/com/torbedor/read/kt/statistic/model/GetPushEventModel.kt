/*
 * Open base for push events: it sets the event name and time, and leaves type, push id, push name
 * and content at "none" for callers or subclasses to fill.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

open class GetPushEventModel : EventModel() {
    var type: String = "none"
    var push_id: String = "none"
    var push_name: String = "none"
    var content: String = "none"

    init {
        eventName = "get_push"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
