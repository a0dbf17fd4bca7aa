/*
 * Records the reading-task block being shown on the welfare page. Its page and block values match
 * those of the click model, but the caller supplies a ready ContentParam.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ReadTaskShowEventModel(index:Int,contentParam: ContentParam) : EventModel(){
    /**
     * 模块id
     */
    var block_id: String? = null

    /**
     * 模块类型
     */
    var block_type: String? = null

    /**
     * 模块序号
     */
    var block_number: String? = null

    var content: String? = null



    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        page = "福利页"
        block = "read_task"
        block_id = "read_task"
        block_type = "task"
        block_number = "3"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key



        // contentParam is serialized as passed, unlike the click model, which builds its own
        // ContentParam from a string.
        content = ContentParam.toJsonStr(contentParam)
    }

}
