/*
 * Builds the read-page bulk-charge popup event from book fields. It fixes the name, point, block
 * and time, and takes the arrive key from EnterReadPage's shared static.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** 弹出阅读页一键充值弹窗 */
class PopUpReadPageBulkChargeWindow : BaseReadModels {
    constructor(book_id: String, book_name: String, book_type: String, tg: String) : super(book_id, book_name, book_type, tg) {
        eventName = "popup_Readpage_BulkCharge_Window"
        pointId = "644"
        block = "none"
        event_time = "${ActivityStack.getPreciseTime()}"

        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
