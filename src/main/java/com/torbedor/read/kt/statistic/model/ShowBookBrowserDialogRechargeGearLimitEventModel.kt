/*
 * Builds the display event for the recharge gear block inside a reader dialog. Unlike
 * ShowBookBrowserRechargeGearLimitEventModel, it takes page_type from the caller and uses a
 * different event name, while every other page and block field is fixed.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * Description: 阅读器页面充值档位模块的展示事件，page_type 由调用方传入
 */
class ShowBookBrowserDialogRechargeGearLimitEventModel :EventModel{
    var block_id: String?
    var block_type: String?
    var content: String?

    constructor(pageType:String,tag:String, content_number:Int, content_id:String, content_type:String) {
        eventName = "get_readpage_bulk_content"
        page = "阅读器"
        block = "gear"
        page_type = pageType
        page_key = "none"
        block_id = "gear"
        block_type = "gear"
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
        // The arrive key comes from ShowRecommendBookEventModel, not from this class's own
        // companion field.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(content = tag, content_number = content_number, content_id = content_id, content_type = content_type))
    }
    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
