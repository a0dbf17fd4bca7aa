/*
 * Builds the click_window event for the continue-reading popup bar, fixing the window and page
 * fields to continue_read and recording the clicked book and click type as JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickContinueReadBarEventModel(bookName: String, bookId: String, clickType: String) :
    EventModel() {
    var content: String = "none" //展示内容
    var requirements_name = "#继续阅读#"
    var window_name: String? = null //用于标识本次展示窗口内容的命名
    var window_type: String? = null //窗口的类型命名，例如可标识为弹窗、广告等
    var window_config_id: String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "continue_read"
        window_name = "continue_read"
        window_type = "continue_read"
        window_config_id = "continue_read"
        from_page_type = "freq"
        event_time = ActivityStack.getPreciseTime().toString()
        // The shared key is read once, in the initializer, so reassigning it later does not change
        // this event.
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(bookName, 0, bookId, clickType))
    }

    /**
     * Flags this event as a popup-window event for code in EventModel that checks it.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
