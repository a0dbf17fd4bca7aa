/*
 * Builds the display event for the recharge gear block on the reader page. Page and block
 * identifiers are fixed to the reading page and the gear block, and the caller's tag, position
 * number, id and type are encoded as the JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * Description: 阅读器页面充值档位模块的展示事件
 */
class ShowBookBrowserRechargeGearLimitEventModel : EventModel {
    var block_id: String?
    var block_type: String?
    var content: String?

    constructor(tag:String, content_number:Int, content_id:String, content_type:String):super(){
        eventName = "get_readpage_content"
        page = "阅读器"
        block = "gear"
        page_type = "reading"
        page_number = "1"
        page_key = "none"
        block_id = "gear"
        block_type = "gear"
        event_time = ActivityStack.getPreciseTime().toString()
        // The arrive key is taken from EnterReadPage.
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(content = tag, content_number = content_number, content_id = content_id, content_type = content_type))
    }

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
