/*
 * Builds the exposure event for the daily sign block on the welfare page, reported as a pop window
 * event. It mirrors the sign click model but uses event get_welfare_content, a fixed block
 * position and content tagged "sign_status" twice.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 签到详情页面曝光事件
 */
class WelfareSignContentShowEventModel(state: Int, number: Int) : EventModel() {
    /**
     * 内容ID
     */
    var block_id: String?

    /**
     * 内容类型
     */
    var block_type: String?

    /**
     * 内容block位置
     */
    var black_number: String?

    /**
     * 当前内容
     */
    var content: String?

    init {
        // 事件名称
        eventName = "get_welfare_content"
        // 页面类型
        page_type = "welfare_v2"
        // 内容位置
        page_number = "1"
        page = "福利页"
        // 模块id
        block_id = "daily_sign"
        block_type = "daily_sign"
        // The block position is fixed at "1" and stored in black_number. The arrive key is copied
        // from WelfareHomeEventModel at construction.
        block = "daily_sign"
        // 内容block位置
        black_number = "1"
        // 事件时间
        event_time = ActivityStack.getPreciseTime().toString()
        // 同页面唯一表示
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // The state becomes a string and the number passes through unchanged: state 1 with number
        // 5 gives ContentParam("1", 5, "sign_status", "sign_status").
        content = ContentParam.toJsonStr(
            ContentParam(
                state.toString(),
                number,
                "sign_status",
                "sign_status"
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
