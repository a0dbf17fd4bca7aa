/*
 * Base reading-time record for the reader page, declared open so that it can be subclassed. Both
 * book fields default to "none", and cid, stay_time, begin_time and error_msg also start as
 * "none".
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

open class ReadTimeEventModel(book_id: String? = "none",book_name: String? = "none"): EventModel() {

    var book_id:String? = null
    var book_name: String? = null

    var cid: String? = null
    var stay_time: String? = null

    var begin_time: String? = null

    var error_msg: String? = null


    init {
        // An explicit null argument overrides the "none" default and is stored as null.
        this.book_id = book_id
        this.book_name = book_name
        cid = "none"
        stay_time = "none"
        begin_time = "none"
        error_msg = "none"

        eventName = "read_Time"
        pointId = "774"
        page = "阅读器"
        page_type = "reading"
        // page_key falls back to "none" only when book_id is null; an empty string passes through
        // unchanged.
        page_key = book_id  ?: "none"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
