/*
 * Builds the click event for the top content of the daily sign block, under the same event name,
 * click_welfare_content, as the sign button click. Here the caller supplies both the content text
 * and its ID, and the numeric slot is always 0.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 点击最上面内容时的打点
 */
class WelfareSignContentTopClickEventModel(contentStr: String, content_id: String) :
    EventModel() {
    /**
     * 内容ID
     */
    var block_id: String?

    /**
     * 内容类型
     */
    var block_type: String?

    /**
     * 当前内容
     */
    var content: String?

    init {
        // 事件名称
        eventName = "click_welfare_content"
        // 页面类型
        page_type = "welfare_v2"
        // 内容位置
        page_number = "1"
        page = "福利页"

        // 模块id
        block_id = "daily_sign"
        block_type = "daily_sign"
        block = "daily_sign"
        // 事件时间
        event_time = ActivityStack.getPreciseTime().toString()
        // 同页面唯一表示
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // contentStr and content_id fill the first and third ContentParam slots; for example,
        // ("rule", "r1") gives ContentParam("rule", 0, "r1", "button").
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                content_id
                ,
                "button"
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
