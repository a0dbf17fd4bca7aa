/*
 * Builds the "click_sign_content" event for pressing a sign-page task's go button, stamped with
 * ActivityStack's precise time.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class SignTaskGoEventModel(taskId: String,
                           blockName: String?) : EventModel() {
    var block_type: String? = null
    var block_id: String? = null
    var content: String? = null


    init {
        eventName = "click_sign_content"
        page_type = "sign"
        page_key = "none"
        page_number = "1"
        block_type = "task"
        page = "签到页"
        block_id = taskId.toString()
        // A null blockName is reported as "none".
        block = blockName ?: "none"
        event_time = ActivityStack.getPreciseTime().toString()
        // Copies EnterSignEventModel's shared key as it stands when this object is built.
        page_arrive_key = EnterSignEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam("go", 0, "go", "button"))
    }
}
