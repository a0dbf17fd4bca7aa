/*
 * Builds the click record for the cash invite retain dialog in the reader. It marks itself as a
 * pop-window event and ties the click to the book id and to the reader page arrival key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickCashInviteRetainDialogEvent(
    bookId: String,
    contentStr: String,
    actId: String
) : EventModel() {

    var window_name: String = ""
    val window_type = "stay_window_activity_cash_pull_new"
    /**
     * This must stay declared below window_type, because it copies that value.
     */
    val window_config_id = window_type
    var content: String? = ""

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "click_window"
        from_page_type = "reading"
        page_type = "popup_window"
        page_key = bookId

        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
        //公用页面到达key
        page_arrive_key = EnterReadPage.s_page_arrive_key

        window_name = "送你x现金"
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                actId,
                "cash_pull_new"
            )
        )
    }
}
