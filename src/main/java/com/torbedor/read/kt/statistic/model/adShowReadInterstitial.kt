/*
 * Builds the interstitial exposure event on the reading page, event ad_show_read_Interstitials.
 * Its fields match the interstitial rewarded click model: book ID as page_key, block
 * Interstitials, and chapter name and ID serialised into content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

//阅读页插屏页曝光事件
class adShowReadInterstitial(bookId: String, chapterName: String, chapterId: String) : EventModel(){

    /**
     * 广告位ID
     */
    val block_id : String = "Interstitials"
    val block_type : String = "Interstitials"
    var content : String="none"

    init {
        // 事件名称
        eventName = "ad_show_read_Interstitials"
        // 页面类型
        page_type = "read"

        page_key=bookId
        // 事件时间
        event_time = ActivityStack.getPreciseTime().toString()
        block="Interstitials"

        // Replaces the "none" initial value; the numeric slot is 0 and the fourth slot is "none".
        content= ContentParam.toJsonStr(
            ContentParam(
                chapterName,
                0,
                chapterId,
                "none"
            )
        )
    }
}
