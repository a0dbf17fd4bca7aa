/*
 * Builds a click event for a reading-time task on a book, and packs the task's config and step
 * into a JSON content string.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.torbedor.read.kt.opt.readtime.ReadTimeTask

class ClickReadTaskContent(
    bookId: String,
    readTask: ReadTimeTask,
    arrive_key: String
) : EventModel() {
    val block_id: String = "none"
    val block_type: String = "none"
    var content: String? = null

    init {
        eventName = EVENT_NAME
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        // The config is multiplied by 60 before it becomes text, so a config of 5 yields "300";
        // the index argument is fixed at 0.
        content = ContentParam.toJsonStr(
            ContentParam(
                (readTask.readTimeConfig * 60).toString(), 0,
                readTask.step.toString(), "read_task"
            )
        )
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = arrive_key
    }

    companion object {
        private const val EVENT_NAME = "click_read_task_content"
    }
}
