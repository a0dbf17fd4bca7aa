/*
 * Minimal ad_max_init event carrying only its name, the max page type and the current precise
 * time.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class AdMaxInit: EventModel() {
    init {
        eventName = "ad_max_init"
        page_type = "max"
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
