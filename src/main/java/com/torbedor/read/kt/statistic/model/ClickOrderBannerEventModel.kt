/*
 * Builds the tracking event for a tap on the reader's top banner. The constructor fixes every
 * reporting field when the object is created. It ties the event to the current reader visit
 * through EnterReadPage's shared key and packs the banner link and id into a banner-type JSON
 * content string.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读器--顶部横幅点击
 * */
class ClickOrderBannerEventModel(bookid: String, url: String,bannid_id:String) : EventModel()  {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "click_readpage_banner_content"
        page_type = "reading"
        page_key = "${bookid}"
        page_number = "1"
        block_id = "orderplungin"
        block_type = "orderplungin"
        block = "Top Banner"
        page = "阅读器"
        event_time = "${ActivityStack.getPreciseTime()}"
        page_arrive_key = "${EnterReadPage.s_page_arrive_key}"
        content = ContentParam.toJsonStr(ContentParam(content = url, content_number = 0, content_id = bannid_id, content_type = "banner"))
    }
}
