/*
 * Builds the get_readpage_bulk_recharge_block event for the bulk recharge block at the start of a
 * chapter. Its init block fills the page, the page_key and the event time.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import app.kit.ActivityStack

class getReadpageBulkRechargeBlock(bookName: String?, bookId: String, pageName: String, actId: String) : EventModel() {

    val block_id: String = "bulk_readpage_recharge"
    val block_type: String

    init {
        eventName = "get_readpage_bulk_recharge_block"
        block = "章首"
        block_type = "bulk_readpage_recharge"
        // An empty pageName falls back to bookName, and to "" when bookName is also null.
        if (!TextUtils.isEmpty(pageName)) {
            page = pageName
        } else {
            page = bookName ?: ""
        }
        page_type = "reading"

        // With actId "a1" and bookId "b2", page_key is "a1_b2". An empty actId leaves just the
        // book id.
        if (!TextUtils.isEmpty(actId)) {
            page_key = actId + "_" + bookId
        } else {
            page_key = bookId
        }

        event_time = ActivityStack.getPreciseTime().toString()

        if ("newbookdetail" == page_type) {
            page_arrive_key = EnterBookDetailPage.s_page_arrive_key
        } else {
            page_arrive_key = EnterReadPage.s_page_arrive_key
        }
    }
}
