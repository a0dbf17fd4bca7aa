/*
 * Builds the reader chapter-page event with point id 967. The book id becomes the page key, and
 * cid and first_pay_cid are mutable fields that start as "none".
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class GetReadPageChapterEventModel(
    val book_id: String? = "none",
    val book_name: String? = "none",

    ) : EventModel() {
    var cid:String? = "none"
    var first_pay_cid:String? = "none"

    init {
        this.eventName = "get_readpage_chapter_page"
        this.pointId = "967"
        this.page = "阅读器"
        // A null book_id is stored as "none".
        this.page_key = book_id?:"none"
        this.page_type = "reading"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
