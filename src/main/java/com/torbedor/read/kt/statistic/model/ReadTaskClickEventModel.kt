/*
 * Records a click on the reading-task cell of the welfare page. Every page and block field is
 * fixed, and only the clicked text varies, through contentStr.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读任务领金币cell点击上报
 */
class ReadTaskClickEventModel(contentStr: String) : EventModel() {

    /**
     * 窗口类型
     */

    var window_type: String? = null

    /**
     * 模块id
     */
    var block_id: String? = null

    /**
     * 模块类型
     */
    var block_type: String? = null


    var content: String? = null

    init {
        eventName = "click_welfare_content"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        page = "福利页"
        block = "read_task"
        // block and block_id are both "read_task": block is inherited, while block_id is this
        // class's own field.
        block_id = "read_task"
        block_type = "task"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key

        // contentStr fills the first and third slots, and the fourth slot is fixed to "button".
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, "button"))

    }

}
