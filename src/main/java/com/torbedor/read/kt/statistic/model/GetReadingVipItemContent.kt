package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

/** Reported once per VIP plan shown on the reader's VIP fee page, with the plan's index. */
class GetReadingVipItemContent(bookId: String, title: String?, index: Int, v: VipProductCashierV2) : EventModel() {
    val block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val block_id: String = "readingVipItem"
    val block_type: String = "readingVipItem"
    val content: String = ContentParam.toJsonStr(
        ContentParam(v.pkUpperShow + "-" + v.pkAmountShow, index, v.productId, "vipItem")
    )

    init {
        eventName = "get_reading_vip_item_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block = title ?: "none"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
