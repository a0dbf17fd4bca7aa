/*
 * Records opening a bookshelf book, packing its name, id and position into book-type content.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

/**
 * The none default applies only when bookName is omitted, which needs named arguments for bookId
 * and pos. An explicit null passes through unchanged.
 */
class ClickOpenBookEventModel(bookName: String? = "none",bookId: String,pos:Int) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content:String? = null
    init {
        eventName = "click_bookshelf_v2_book_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"//页码
        block_id = "bookshelf_book_block"
        block_type = "bookshelf_book_block"
        from_page_type = "bookshelf_v2"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(bookName,pos,bookId,"book"))
    }

}
