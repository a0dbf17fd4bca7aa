/*
 * Thin top-level wrappers send payment, subscription and billing events to TechEventTracker. Each
 * one fixes the category to PAY, SUBS or BILL and picks info or error level. The event name and
 * optional string map are passed through unchanged. The overloads that take sk forward it as a
 * fourth argument.
 */
package com.torbedor.read.kt.statistic.model.tech

import app.statistic.TechEventTracker

fun tracePayEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.info(TechEventTracker.EventCategory.PAY.toString(), eventName, map)
}

/**
 * Same routing as tracePayEvent, but recorded at error level.
 */
fun tracePayErrorEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.error(TechEventTracker.EventCategory.PAY.toString(), eventName, map)
}

fun traceSubsEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.info(TechEventTracker.EventCategory.SUBS.toString(), eventName, map)
}

fun traceSubsErrorEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.error(TechEventTracker.EventCategory.SUBS.toString(), eventName, map)
}

/**
 * Same as the two-argument tracePayEvent, but it also forwards sk to the four-argument tracker
 * call.
 */
fun tracePayEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    TechEventTracker.info(
        TechEventTracker.EventCategory.PAY.toString(),
        eventName,
        map,
        sk
    )
}

fun tracePayErrorEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    TechEventTracker.error(
        TechEventTracker.EventCategory.PAY.toString(),
        eventName,
        map,
        sk
    )
}

fun traceSubsEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    TechEventTracker.info(
        TechEventTracker.EventCategory.SUBS.toString(),
        eventName,
        map,
        sk
    )
}

fun traceSubsErrorEvent(eventName: String, map: Map<String, String>?, sk: String?) {
    TechEventTracker.error(
        TechEventTracker.EventCategory.SUBS.toString(),
        eventName,
        map,
        sk
    )
}

/**
 * BILL has only an info-level wrapper here. Omitting sk passes null, so one function covers both
 * call forms.
 */
fun traceBillEvent(eventName: String, map: Map<String, String>?, sk: String? = null) {
    TechEventTracker.info(
        TechEventTracker.EventCategory.BILL.toString(),
        eventName,
        map,
        sk
    )
}
