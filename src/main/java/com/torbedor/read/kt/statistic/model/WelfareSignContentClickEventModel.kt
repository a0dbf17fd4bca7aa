/*
 * Builds the click event for the daily sign block on the welfare page, reported as a pop window
 * event. The content field is a JSON string built from the sign state and a number supplied by the
 * caller, tagged "sign" and "button".
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 签到详情页面点击事件
 */
class WelfareSignContentClickEventModel(state: Int, content_number: Int) : EventModel() {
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
        // page_arrive_key is read from WelfareHomeEventModel at construction, so events created
        // after a new arrival carry that visit's key.
        page = "福利页"
        // 模块id
        block_id = "daily_sign"
        block_type = "daily_sign"
        block = "daily_sign"
        // 事件时间
        event_time = ActivityStack.getPreciseTime().toString()
        // 同页面唯一表示
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // For example, state 2 and content_number 3 yield ContentParam("2", 3, "sign", "button")
        // before serialisation.
        content = ContentParam.toJsonStr(
            ContentParam(
                state.toString(),
                content_number,
                "sign",
                "button"
            )
        )//内容信息
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
