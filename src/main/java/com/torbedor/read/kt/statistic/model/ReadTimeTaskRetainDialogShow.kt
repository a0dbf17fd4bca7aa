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
        setEventName("popup_window")
        setFrom_page_type("reading")
        setFrom_page_key("$bookId")
        setPage_type("popup_window")
        setPage_key("reading_task_stay")
        setPage_number("1")
        setEvent_time("${ActivityStack.getPreciseTime()}")
        // The arrive key comes from the caller rather than from EnterReadPage.
        setPage_arrive_key(arrive_key)

        // The show event sets only the window name and carries no content, unlike the click model.
        window_name = windowName


    }
}
