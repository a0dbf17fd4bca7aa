/*
 * Builds the display event for the reader's cash-invite retain dialog. It keys the page by book id
 * and encodes the title and activity id as content of type cash_pull_new.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * Description: 阅读器挽留弹窗（现金拉新活动）的展示事件
 */
class ShowCashInviteRetainDialogEvent :EventModel{
    var window_name: String = ""

    constructor(bookId:String,title:String, actId:String) {
        eventName = "popup_window"
        from_page_type = "reading"
        page_type = "popup_window"
        page_key = bookId
        page_number = "1"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        window_name = "送你x现金"
        val content_type = "cash_pull_new";
        content = ContentParam.toJsonStr(ContentParam(content = title, content_number = 0, content_type = content_type, content_id = actId))
    }
    val window_type: String =  "stay_window_activity_cash_pull_new"
    val window_config_id: String =  "stay_window_activity_cash_pull_new"
    /**
     * Although declared after the constructor, this initializer runs before the constructor body,
     * so the content the constructor assigns is the value kept.
     */
    var content: String = ""
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
