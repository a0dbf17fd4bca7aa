/*
 * Records one Google ad step as the "track_google_ad" event, with method, parameter, step and
 * result text.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 *Log model for tracking Google ads
 */
class TrackGoogleAdEventModel(
    val methodName: String, val param: String, val step: String, val result: String
) : EventModel(null) {

    init {
        this.eventName = "track_google_ad"
        this.event_time = ActivityStack.getPreciseTime().toString()
    }
}
