/*
 * Event for the top menu block of the reading page, keyed by bookId and tied to the current
 * EnterReadPage arrival key. As a data class, its equality and copy use only bookName, bookId and
 * cid.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 类描述：阅读页顶部按钮
 */
data class getReadpageTopMenuBlock(val bookName: String?, val bookId: String, val cid: String?) : EventModel() {

    val block_id: String = "top_menu"
    val block_type: String

    init {
        eventName = "get_readpage_top_menu_block"
        block = "top"
        block_type = "top_menu"
        page = bookName ?: ""
        page_type = "reading"
        page_key = bookId

        event_time = ActivityStack.getPreciseTime().toString()

        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
