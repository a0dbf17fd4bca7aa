/*
 * Builds the tracking event for the recharge page's top tip. It fills fixed page and block
 * identifiers and packs the caller's tag, id and type into a JSON content string.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * Description: 充值页顶部提示的展示事件
 */
class RetainRechargeShowEventModel : EventModel {
    var block_id: String?
    var block_type: String?
    var content: String?

    constructor(tag:String,content_id:String, content_type:String) : super(){
        eventName = "get_recharge_content"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block_id = "top_tip"
        block_type = "tip"
        event_time = ActivityStack.getPreciseTime().toString()
        // The arrive key is copied from EnterReadPage's shared value, not generated here.
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(content =tag, content_number = 0, content_id = content_id, content_type = content_type))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
