package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读器章首购买区域曝光 event: the chapter, the book's name and the reading progress.
 */
class GetReadpageChargeV2Block(chapterId: String, bookName: String, progress: String) : EventModel() {
    val block_type = "charge_book"
    val block_id = "charge_book"
    var cid = chapterId
    var content = progress

    init {
        eventName = "get_readpage_charge_v2_block"
        block = "章首"
        page = bookName
        page_type = "reading"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
