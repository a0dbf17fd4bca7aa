/*
 * Builds the rewarded video click event from the reading page interstitial. It shares its event
 * name with the other rewarded ad clicks but uses block Interstitials. The book ID is reported as
 * page_key and the chapter goes into content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

// 阅读页插屏页点击看激励视频
class adClickFreeRewardedAdInterstitialBottom(bookId: String, chapterName: String, chapterId: String) : EventModel(){

    /**
     * 广告位ID
     */
    val block_id : String = "Interstitials"
    val block_type : String = "Interstitials"
    var content : String="none"

    init {
        // 事件名称
        eventName = "ad_click_free_rewarded_ad"
        // 页面类型
        page_type = "read"

        page_key=bookId

        // 事件时间
        event_time = ActivityStack.getPreciseTime().toString()
        block="Interstitials"
        // Overwrites the "none" default, because property initializers run before init. Chapter
        // name and ID fill the first and third slots, with 0 between them.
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
