/*
 * Describes the popup_window event for the TTS panel opened from the reader. Its window fields are
 * fixed to tts_panel.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowTTSPanelWindowEvent :EventModel(){
    var window_name = "tts_panel"
    val window_type = "tts_panel"
    val window_config_id = "tts_panel"

    init {
        eventName = "popup_window"
        page = "阅读器"
        // Records reading as the origin page type, while the page itself is the popup window.
        from_page_type = "reading"
        page_type = "popup_window"
        page_number = 1.toString()
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
