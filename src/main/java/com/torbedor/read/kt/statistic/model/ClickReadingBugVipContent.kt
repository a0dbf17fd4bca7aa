/*
 * Builds a click event for a VIP product item inside the reader. The book id becomes page_key, and
 * the product's display fields and list position go into the JSON content, tagged "button".
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

class ClickReadingBugVipContent(bookId: String, title: String?, index: Int, v: VipProductCashierV2) : EventModel() {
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
        // A null title falls back to "none", so block is never null.
        block = (if (title == null) "none" else title)
        block_id = "readingVipItem"
        block_type = "readingVipItem"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The first value joins the two display fields with a hyphen, so "A" and "B" give "A-B";
        // index records the product's position as the caller passed it.
        content = ContentParam.toJsonStr(
            ContentParam(
                v.pkUpperShow + "-" + v.pkAmountShow, index,
                v.productId, "button"
            )
        )
    }

    companion object {
        private const val EVENT_NAME = "click_reading_buy_vip_content"
        private const val PAGE = "阅读器"
    }
}
