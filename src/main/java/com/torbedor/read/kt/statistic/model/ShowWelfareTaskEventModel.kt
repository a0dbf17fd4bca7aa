/*
 * Describes a welfare page task-list entry as an analytics event in two ways. The constructor uses
 * only the task name, as block. The companion function attaches the fields to a View through
 * ExposureTracker, with a caller-built content JSON.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View

import app.kit.ActivityStack
import app.statistic.ExposureTracker

class ShowWelfareTaskEventModel(id: Int, name: String, number: Int) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var block_number: String? = null

    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page = "福利页"
        page_key = "none"
        page_number = "1"
        // Only name is used here. The id and number arguments are not read by the init block.
        block = name
        block_id = "taskList"
        block_type = "taskList"
        block_number = "4"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    companion object {

        /**
         * Unlike the banner version, the caller supplies all four content parts, so content can
         * describe any item type.
         */
        fun traceExposeWelfareTaskEventMode(
            view: View,
            taskName: String,
            taskId: String,
            fromPageParam: FromPageParam? = null,
            contextStr: String,
            content_number: Int,
            content_id: String,
            content_type: String,

        ) {
            // Marks the view first, then attaches properties, with the same event name as the
            // constructor.
            ExposureTracker.markExposure(view, "get_welfare_content")
            val content = ContentParam.toJsonStr(ContentParam(contextStr, content_number, content_id, content_type))
            // Arguments alternate key and value. taskId is sent as block_type, and null
            // fromPageParam values become empty strings.
            ExposureTracker.setProperties(view, "page_type", "welfare_v2",
                "page_key", "none",
                "page", "福利页",
                "page_number", "1",
                "block", taskName,
                "block_id", "taskList",
                "block_type", taskId,
                "block_number", "4",
                "position", "none",
                "content", content,
                "page_arrive_key", "welfare",
                "from_page", fromPageParam?.fromPage ?: "",
                "from_page_type", fromPageParam?.fromPageType ?: "",
                "from_page_key", fromPageParam?.fromPageKey ?: "",
                "is_page_show_event", "0",
                "log_version", "1.0.1",
            )
        }
    }
}
