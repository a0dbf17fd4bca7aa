/*
 * Builds the reader chapter-purchase block event on top of BaseReadModels, which receives the book
 * fields. Init sets point id 645, the block, the time and the arrive key, and contents starts
 * empty.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class GetReadPageChargeBlock(
    book_id: String,
    book_name: String,
    book_type: String,
    tg:String,
    ) : BaseReadModels(book_id,book_name,book_type,tg) {
    var contents: String = ""

    init {
        this.eventName = "get_Readpage_Charge_Block"
        this.pointId = "645"
        this.block = "章节购买"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key

    }
}
