/*
 * Records the reading-task retain dialog being shown. The caller passes the arrive key instead of
 * it being read from a shared static, and the book id is stored as from_page_key with
 * from_page_type "reading".
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 领阅读任务挽留弹窗show 事件
 */
class ReadTimeTaskRetainDialogShow (windowName: String,bookId: String,arrive_key:String):EventModel(){

    val window_type: String = "reading_task_stay"

    val window_config_id: String = "reading_task_stay"

    /**
     * 窗口名称
     */
    var window_name: String = ""

    init {
        eventName = "popup_window"
        from_page_type = "reading"
        from_page_key = "$bookId"
        page_type = "popup_window"
        page_key = "reading_task_stay"
        page_number = "1"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = arrive_key

        // Unlike the click model, this event has no content field, so only window_name carries the
        // caller's text.
        window_name = windowName


    }
}
