/*
 * Builds the rewarded video click event for the read unlock spot on the read page. Block, block_id
 * and block_type are all read_unlock, which sets it apart from the other ad_click_free_rewarded_ad
 * models.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

//广告 页点击看激励视频
class adClickFreeRewardedAd() : EventModel(){

    /**
     * 广告位ID
     */
    val block_id : String = "read_unlock"
    val block_type : String = "read_unlock"

    init {
        // 事件名称
        eventName = "ad_click_free_rewarded_ad"
        // 页面类型
        page_type = "read"

        // 事件时间
        event_time = ActivityStack.getPreciseTime().toString()
        block="read_unlock"
    }
}
