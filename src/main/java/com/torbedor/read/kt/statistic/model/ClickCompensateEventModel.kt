/*
 * Builds the click record for the voucher button on the compensation dialog. It is a pop-window
 * event with fixed window fields and fixed content, and it carries the recommend-book arrival key.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ClickCompensateEventModel : EventModel() {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "click_window"

        // The full dialog text is stored as window_name exactly as written.
        window_name =
            "内容文案：非常抱歉，原會員訂閱已下線，我們將賠償xxx代金券到您的帳戶，以便你能繼續閱讀站內豐富的內容 感謝理解，訂閱會員權益更新後將會重新亮相，敬請期待"
        window_type = "compensate"
        window_config_id = "compensate"
        page_type = "popup_window"

        event_time = ActivityStack.getPreciseTime().toString()
        //公用页面到达key
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key

        content = ContentParam.toJsonStr(
            ContentParam(
                "領取代金券",
                0,
                "sure",
                "button"
            )
        )
    }

    companion object {

        //公用页面到达key
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
