/*
 * Builds a click_welfare_content event for a task in the welfare page's task list, using the task
 * id as block type, its name as block, and the position and label as content JSON.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import app.util.StringUtils

class ClickWelfareTaskEventModel(
    id: String,
    name: String,
    pos: Int, contentStr: String
) : EventModel() {
    var block_type: String? = null
    var block_id: String? = null
    var content: String? = null

    init {
        eventName = "click_welfare_content"

        page_type = "welfare_v2"
        page = "福利页"
        page_key = "none"
        page_number = "1"

        block_type = StringUtils.fallbackIfEmpty(id, "none")
        block_id = "taskList"
        block = name

        // contentStr fills both content and content_id; pos is sent one higher, so a task at pos 2
        // is reported as "3".
        content = ContentParam.toJsonStr(ContentParam(contentStr, pos, contentStr, "button"))

        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
