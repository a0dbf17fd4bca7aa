/*
 * Builds a popup record for the continue-read bar. Page key, window name and window type all get
 * the same continue_read label. It is timestamped at construction and keyed to the book mall
 * arrival key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowContinueReadBarEventModel(bookName: String, bookId: String) : EventModel() {
    var content: String = "none"
    var requirements_name: String = "#继续阅读#"
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "continue_read"
        window_name = "continue_read"
        window_type = "continue_read"
        window_config_id = "continue_read"
        from_page_type = "freq"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        // Content serializes the book name and id with position 0 and a fixed type;
        // requirements_name keeps its default.
        content = ContentParam.toJsonStr(ContentParam(bookName, 0,bookId,"continue_read"))
    }
    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
