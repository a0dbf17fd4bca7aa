/*
 * Builds a click event for a VIP item in the reader. It fills the same fields as
 * ClickReadingBugVipContent and differs only in its event name and the "vipItem" tag on the
 * content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

class ClickReadingVipItemContent(bookId: String, title: String?, index: Int, v: VipProductCashierV2) : EventModel() {
    val block_number: String
    val position_id: String
    val position_type: String
    val window_name: String
    val window_type: String
    val window_config_id: String
    val block_id: String
    val block_type: String
    val content: String

    init {
        block_number = "1"
        position_id = "none"
        position_type = "none"
        window_name = "none"
        window_type = "none"
        window_config_id = "none"
        eventName = EVENT_NAME
        page = PAGE
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        // A null title falls back to "none", which keeps block non-null.
        block = (if (title == null) "none" else title)
        block_id = "readingVipItem"
        block_type = "readingVipItem"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The product's display fields are joined with a hyphen ("A" and "B" become "A-B") and are
        // followed by the caller's index and the product id.
        content = ContentParam.toJsonStr(
            ContentParam(
                v.pkUpperShow + "-" + v.pkAmountShow, index,
                v.productId, "vipItem"
            )
        )
    }

    companion object {
        private const val EVENT_NAME = "click_reading_vip_item_content"
        private const val PAGE = "阅读器"
    }
}
