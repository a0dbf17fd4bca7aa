/*
 * Records a click on the reading-task retain dialog, either on its close control or on its confirm
 * action, as chosen by isClose. The caller supplies the arrive key and the book id.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ReadTimeTaskRetainDialogClick(isClose: Boolean, windowName: String, bookId: String,arrive_key:String) :
    EventModel() {

    val window_type: String = "reading_task_stay"

    val window_config_id: String = "reading_task_stay"


    var content: String? = ""

    /**
     * 窗口名称
     */
    var window_name: String = ""

    init {
        eventName = "click_window"
        from_page_type = "reading"
        // bookId is a non-null String, so the template yields the same text.
        from_page_key = "$bookId"

        page_type = "popup_window"
        page_key = "reading_task_stay"
        page_number = "1"

        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = arrive_key

        window_name = windowName

        // When isClose is true, all three text slots are "close". Otherwise, for example,
        // windowName "X" and bookId "12" give ("X", 0, "12", "sure").
        content = ContentParam.toJsonStr(
            ContentParam(
                if (isClose)"close" else windowName,
                0,
                if (isClose)"close" else "$bookId",
                if (isClose)"close" else "sure"
            )
        )
    }

}
