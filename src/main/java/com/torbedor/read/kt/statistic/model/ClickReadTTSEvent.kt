/*
 * Builds the tracking event for a text-to-speech click in the reader, and fills every field with
 * fixed values at construction.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickReadTTSEvent : EventModel() {
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val block_id: String
    val block_type: String
    var block_number: String = "1"

    init {
        eventName = EVENT_NAME
        page = "阅读器"
        page_key = "reading"
        page_number = "1"
        block = PAGE
        block_id = PAGE
        block_type = PAGE
        // The timestamp and arrive key are read once here, so they reflect when the object was
        // built, not when it is sent.
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    companion object {
        private const val EVENT_NAME = "click_read_tts_content"
        private const val PAGE = "tts"
    }
}
