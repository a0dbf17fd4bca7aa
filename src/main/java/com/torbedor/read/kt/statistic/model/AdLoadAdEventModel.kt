/*
 * Event reporting how long an ad took to load; the init block copies the constructor arguments
 * into the reported fields.
 */
package com.torbedor.read.kt.statistic.model

/**
 * 广告加载耗时
 */
class AdLoadAdEventModel(adId:String,loadTime:Long,isOpenAd:Boolean,eventTime:String) : EventModel(null) {
    // 广告加载时间，上报数值
    var load_time: Long = 0

    // 广告场景：激励视频    rewardvideo 开屏  startscreen
    var ad_scene = ""

    // 说明信息
    var content: String? = null

    init {
        this.load_time=loadTime
        eventName = "get_ad_loading_time"
        event_time = eventTime
        ad_scene = if(isOpenAd)"startscreen" else "rewardvideo"
        // The ad id fills two ContentParam slots, with 0 and a fixed network label in the others.
        content = ContentParam.toJsonStr(ContentParam(adId,0,adId,"googlead"))
    }
}
