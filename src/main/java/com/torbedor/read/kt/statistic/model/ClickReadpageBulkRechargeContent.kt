/*
 * Builds the event for the bulk recharge step at a chapter start. The constructor fixes the page,
 * page_key and arrive key. getEvent then sets payment_method and, from the optional ChargeBean,
 * the voucher count and the JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack
import com.torbedor.iReader.nativeBookStore.model.ChargeBean

class ClickReadpageBulkRechargeContent(
    bookName: String?,
    bookId: String,
    button: String?,
    pageStr: String?,
    actId: String?
) : EventModel() {
    var payment_method: String = ""
    var top_up_card_ivouchers: String = "none"
    val block_id: String = "bulk_readpage_recharge"
    val new_user_ivouchers: String = "none"
    var content: String = ""
    val block_type: String = "bulk_readpage_recharge"

    init {
        eventName = EVENT_NAME
        block = PAGE
        // A non-null pageStr wins; otherwise the book name is used, or an empty string if that is
        // null too.
        if (pageStr != null) page = pageStr else page = (if (bookName == null) "" else bookName)
        page_type = "reading"

        // With an activity id the key gets a prefix, so actId "a1" and bookId "b2" give "a1_b2".
        if (actId != null) {
            page_key = "${actId}_$bookId"
        } else {
            page_key = bookId
        }
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key =
            if ("newbookdetail" == page_type) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
    }

    companion object {
        private const val EVENT_NAME: String = "click_readpage_bulk_recharge_content"
        private const val PAGE: String = "章首"
        fun getEvent(
            bookName: String?,
            bookId: String,
            paymentMethod: String,
            button: String,
            chargeBean: ChargeBean?,
            pageStr: String,
            actId: String
        ): ClickReadpageBulkRechargeContent {
            val content = ClickReadpageBulkRechargeContent(bookName, bookId, button, pageStr, actId)
            content.payment_method = paymentMethod
            // apply returns the bean itself, so the let branch runs only when chargeBean is null;
            // top_up_card_ivouchers then stays "none" and content gets empty values.
            chargeBean?.apply {
                content.top_up_card_ivouchers = topupCardIVouchers.toString()
                // The first value combines the bean's amounts, so 6, 600 and 100 give
                // "6_600icoins_100ivouchers"; the payment method is repeated as the last value.
                content.content =
                    ContentParam.toJsonStr(
                        ContentParam(
                            "${mDoloar}_${iCoins}icoins_${iVouchers}ivouchers",
                            0,
                            chargeBean?.mID,
                            paymentMethod
                        )
                    )
            } ?: let {
                content.content =
                    ContentParam.toJsonStr(ContentParam("", 0, "", paymentMethod))
            }
            return content
        }
    }
}
