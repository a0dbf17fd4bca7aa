/*
 * Builds the click_window event for the strongly recommended book popup. It uses the book id as
 * the window config id and takes its arrive key from ShowRecommendBookEventModel.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickRecommendBookEventModel(bookId: String, contextText: String, fromType: String) : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    init {
        eventName = "click_window"
        window_name = "strongly_recommend"
        window_type = "strongly_recommend"
        window_config_id = bookId
        page_type = "popup_window"
        from_page_type = fromType
        page_key = "strongly_recommend"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        // contextText fills both the first and third ContentParam slots.
        val param = ContentParam(contextText, 0, contextText, "button")
        content = ContentParam.toJsonStr(param)
    }

    /**
     * Returning true marks this as a popup window event.
     */
    override fun isPopWindowEvent(): Boolean = true

    companion object {
        /**
         * Initialized once, from the current time, when the class is first used. It is a var, so
         * other code can replace it, but this class itself reads ShowRecommendBookEventModel's
         * key.
         */
        var s_page_arrive_key = java.lang.Long.valueOf(System.currentTimeMillis()).toString()
    }
}
