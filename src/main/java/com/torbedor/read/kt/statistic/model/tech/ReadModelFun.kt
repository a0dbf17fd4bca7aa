/*
 * Reports read-category technical events to TechEventTracker, using info for ordinary events and
 * error for failures. Most overloads build a fresh HashMap from optional arguments, storing bookId
 * under "b", chapterId under "c", code under "co", bc under "bc" and msg under "msg". A null
 * argument leaves its key out of the map rather than writing a null. Some overloads also forward
 * searchKey to the tracker.
 */
package com.torbedor.read.kt.statistic.model.tech

import app.statistic.TechEventTracker

fun traceReadEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.info(TechEventTracker.EventCategory.READ.toString(), eventName, map)
}

fun traceReadFailEvent(eventName: String, map: Map<String, String>?) {
    TechEventTracker.error(TechEventTracker.EventCategory.READ.toString(), eventName, map)
}

/**
 * Wraps the single setting value in a one-entry map under key "v", so v "18" gives {v=18}.
 */
fun traceReadSettingEvent(eventName: String, v: String) {
    val map = HashMap<String, String>()
    map["v"] = v
    TechEventTracker.info(TechEventTracker.EventCategory.READ.toString(), eventName, map)
}

/**
 * Works like the two-argument form but passes searchKey as the tracker's category argument; a null
 * searchKey is passed through unchanged.
 */
fun traceReadEvent(eventName: String, map: Map<String, String>?, searchKey: String? = null) {
    TechEventTracker.info(
        TechEventTracker.EventCategory.READ.toString(),
        eventName,
        map,
        category = searchKey
    )
}

fun traceReadFailEvent(
    eventName: String,
    bookId: String? = null,
    chapterId: String? = null,
    code: String? = null,
    bc: String? = null,
    msg: String? = null
) {
    val map = HashMap<String, String>()
    bookId?.let {
        map["b"] = it
    }
    chapterId?.let {
        map["c"] = it
    }
    code?.let {
        map["co"] = it
    }
    bc?.let {
        map["bc"] = it
    }
    msg?.let {
        map["msg"] = it
    }
    TechEventTracker.error(TechEventTracker.EventCategory.READ.toString(), eventName, map)
}

fun traceReadEvent(eventName: String, bookId: String? = null, chapterId: String? = null) {
    val map = HashMap<String, String>()
    bookId?.let {
        map["b"] = it
    }
    chapterId?.let {
        map["c"] = it
    }
    TechEventTracker.info(TechEventTracker.EventCategory.READ.toString(), eventName, map)

}


fun traceReadEvent(eventName: String, bookId: String? = null, chapterId: String? = null, searchKey: String? = null) {
    val map = HashMap<String, String>()
    bookId?.let {
        map["b"] = it
    }
    chapterId?.let {
        map["c"] = it
    }
    TechEventTracker.info(
        TechEventTracker.EventCategory.READ.toString(),
        eventName,
        map,
        category = searchKey
    )
}

fun traceReadFailEvent(
    eventName: String,
    bookId: String? = null,
    chapterId: String? = null,
    code: String? = null,
    bc: String? = null,
    msg: String? = null,
    searchKey: String? = null
) {
    val map = HashMap<String, String>()
    bookId?.let {
        map["b"] = it
    }
    chapterId?.let {
        map["c"] = it
    }
    code?.let {
        map["co"] = it
    }
    bc?.let {
        map["bc"] = it
    }
    msg?.let {
        map["msg"] = it
    }
    // Here searchKey is passed as the fourth positional argument, unlike the named category
    // argument used by the info overloads.
    TechEventTracker.error(TechEventTracker.EventCategory.READ.toString(), eventName, map, searchKey)
}

/**
 * Fills co and bc with the fixed values "200" and "0", and flattens the list into msg with
 * List.toString. For example, listOf("a", "b") becomes "[a, b]" and an empty list becomes "[]".
 */
fun traceReadFailEvent(
    eventName: String,
    bookId: String? = null,
    chapterId: String? = null,
    array: List<String>
) {
    val map = HashMap<String, String>()
    bookId?.let {
        map["b"] = it
    }
    chapterId?.let {
        map["c"] = it
    }
    map["co"] = "200"
    map["bc"] = "0"
    map["msg"] = array.toString()
    TechEventTracker.error(TechEventTracker.EventCategory.READ.toString(), eventName, map)
}
