/*
 * Builds the click event for start-screen ad content, fixing page and block fields in its
 * initializer and copying the shared page_arrive_key from StartAppAdEventModel when the event is
 * constructed.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickContentEventModel(id: String, contentType: String) : EventModel() {

    var content: String? = null //展示内容

    var showing_content: String? = null //展示内容

    var block_id: String = ""//展示位置在content模块内的位置id

    var block_type: String = ""

    init {
        eventName = "click_start_screen_content"
        page = "Start Screen"
        block = "Ad"
        // The id is used as both the content name and the content id, and showing_content receives
        // identical JSON.
        content = ContentParam.toJsonStr(ContentParam(id, 0, id, contentType))
        showing_content = ContentParam.toJsonStr(ContentParam(id, 0, id, contentType))
        block_id = "ad"
        block_type = "ad"
        page_type = "startscreen"
        page_key = "startscreen"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = StartAppAdEventModel.s_page_arrive_key
    }
}
