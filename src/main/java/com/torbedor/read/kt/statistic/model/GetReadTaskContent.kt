/*
 * Builds the read-task content event for a book's reading page and describes the given
 * ReadTimeTask as content JSON. The arrive key is passed in by the caller rather than read from an
 * entry model.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.torbedor.read.kt.opt.readtime.ReadTimeTask

class GetReadTaskContent(
    bookId: String,
    readTask: ReadTimeTask,
    arrive_key: String
) : EventModel() {

    val block_id:String = "none"
    val block_type:String = "none"

    var content: String? = null

    init {
        this.eventName = "get_read_task_content"
        this.page_type = "reading"
        this.page_key = bookId
        this.page_number = "1"
        this.content = ContentParam.toJsonStr(
            ContentParam(
                content = (readTask.readTimeConfig*60).toString(),
                content_number = 0,
                content_id = readTask.step.toString(),
                content_type = "read_task"
            )
        )
        this.event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = arrive_key

    }
}
