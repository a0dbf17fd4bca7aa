/*
 * Builds a bookshelf book-content record. It is timestamped at construction, keyed to the
 * bookshelf arrival key, and its content holds the book name, id and position.
 */
package com.torbedor.read.kt.statistic.model

import app.kit.ActivityStack

class ShowOpenBookEventModel(bookName: String, bookId: String, pos: Int) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_bookshelf_v2_book_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        block_id = "bookshelf_book_block"
        block_type = "bookshelf_book_block"
        from_page_type = "bookshelf_v2"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        // Other records in this package pass 0 as the second ContentParam argument; this one
        // passes the book's position.
        val param = ContentParam(bookName, pos, bookId, "book")
        content = ContentParam.toJsonStr(param)
    }
}
