/*
 * Builds a click event for the welfare button on the bookshelf page; only the button label varies,
 * while page_key is "none", page_number is "1" and the block is "top".
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/** 点击进入福利金功能按钮  **/
class BookShelfEnterClickEventModel(contentStr: String) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_bookshelf_content"
        page_type = "bookshelf"
        page_key = "none"
        page_number = "1"
        block_id = "top" //模块id
        block_type = "top"
        block = "top"
        page = "书架"
        event_time = ActivityStack.getPreciseTime().toString()
        // The arrive key comes from EnterBookShelfEventModel, unlike the freq-page models, which
        // read EnterBookMallEventModel.
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(content = contentStr, content_type = "button", content_id = "enter_welfare"))
    }

    override fun isPopWindowEvent(): Boolean {
        return false
    }
}
