/*
 * Builds the click event for the tts_panel popup opened from the reading page. Window fields are
 * fixed, and content holds the caller's name, id and type at position 0.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickTTSPanelWindowEvent(contentStr: String, contentType: String, contentId: String) : EventModel() {
    var window_name: String = "tts_panel"
    val window_type: String = "tts_panel"
    val window_config_id: String = "tts_panel"
    var content: String? = ""
    init {
        eventName = "click_window"
        page = "阅读器"
        from_page_type = "reading"
        page_type = "popup_window"
        page_number = "1"
        event_time = (ActivityStack.getPreciseTime().toString())
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, contentType))
    }
    /**
     * Returning true marks this as a popup window event, consistent with the popup_window
     * page_type.
     */
    override fun isPopWindowEvent() : Boolean {
        return true
    }

}
