/*
 * Builds the event for the bulk chapter purchase pop-up at a chapter start. The constructor sets
 * only fixed fields such as block, page_type and the timestamp. getEvent creates an instance and
 * copies the caller's data into the mutable fields, and only getEvent fills page_key, cid and
 * chapter.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickReadpageBulkChargeV2Content : EventModel() {
    val block_type: String
    val block_id: String
    var cid: String = ""
    var chapter: String = ""
    var iconins_price: String = ""
    var coupon_name: String = ""
    var icoins_balance: String = ""
    var ivouchers_balance: String = ""
    var ivouchers_pay_amount: String = ""
    var icoins_pay_amount: String = ""
    var content: String = ""
    /**
     * Stays true unless getEvent overwrites it with the caller's value.
     */
    var is_auto_buy: Boolean = true

    init {
        block_type = "bulk_charge_book"
        block_id = "bulk_charge_book"
        eventName = EVENT_NAME
        block = PAGE
        page_type = "reading"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key =
            if ("newbookdetail" == page_type) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
    }

    /**
     * Overrides EventModel's hook so that every instance is marked as a pop-window event.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }

    companion object {
        private const val EVENT_NAME: String = "click_readpage_bulk_charge_v2_content"
        private const val PAGE: String = "章首"
        fun getEvent(
            bookId: String,
            cid: String,
            chapterName: String?,
            iconins_price: String?,
            coupon_name: String?,
            icoins_balance: String?,
            ivouchers_balance: String?,
            icoins_pay_amount: String?,
            ivouchers_pay_amount: String?,
            chapterCount: String,
            startChapterIndex: Int,
            isPayNow: Boolean,
            is_auto_buy: Boolean
        ): ClickReadpageBulkChargeV2Content {
            // Each nullable text argument is replaced with "none" when it is null, so these text
            // fields never hold null.
            val content: ClickReadpageBulkChargeV2Content = ClickReadpageBulkChargeV2Content()
            content.chapter = if (chapterName == null) "none" else chapterName
            content.cid = cid
            // The book id becomes page_key; the constructor leaves this field alone.
            content.page_key = bookId
            content.iconins_price = if (iconins_price == null) "none" else iconins_price
            content.coupon_name = if (coupon_name == null) "none" else coupon_name
            content.icoins_balance = if (icoins_balance == null) "none" else icoins_balance
            content.ivouchers_balance = if (ivouchers_balance == null) "none" else ivouchers_balance
            content.ivouchers_balance = if (ivouchers_balance == null) "none" else ivouchers_balance
            content.icoins_pay_amount = if (icoins_pay_amount == null) "none" else icoins_pay_amount
            content.ivouchers_pay_amount =
                if (ivouchers_pay_amount == null) "none" else ivouchers_pay_amount
            // chapterCount and startChapterIndex become the first two values. The id is "recharge"
            // when isPayNow is true and "continueReading" otherwise, so isPayNow=false with "10"
            // chapters from index 3 gives ("10", 3, "continueReading", "button").
            content.content = ContentParam.toJsonStr(
                ContentParam(
                    chapterCount,
                    startChapterIndex,
                    if (isPayNow) "recharge" else "continueReading",
                    "button"
                )
            )
            content.is_auto_buy = is_auto_buy
            return content
        }
    }
}
