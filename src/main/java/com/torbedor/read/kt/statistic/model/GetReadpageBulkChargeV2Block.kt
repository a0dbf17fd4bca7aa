package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * 阅读器批量购买面板曝光 event: the book (its file's base name and id) whose batch purchase panel
 * was shown; the caller sets page_type and page_arrive_key.
 */
class GetReadpageBulkChargeV2Block(bookFileId: String?, bookId: String?) : EventModel() {
    val block_type = "bulk_charge_book"
    val block_id = "bulk_charge_book"

    init {
        eventName = "get_readpage_bulk_charge_v2_block"
        block = "章首"
        page = bookFileId ?: ""
        page_key = bookId ?: ""
        event_time = ActivityStack.getPreciseTime().toString()
    }
}
