/*
 * Records opening an inner book on the bookshelf. It uses its own block ids and an inner_book
 * content type while sharing the bookshelf arrive key.
 */
package com.torbedor.read.kt.statistic.model

import app.util.StringUtils
import app.kit.ActivityStack

class ClickOpenInnerBookEventModel(bookName: String?, bookId: String?,pos:Int): EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_bookshelf_v2_inner_book_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        block_id = "bookshelf_inner_book_block"
        block_type = "bookshelf_inner_book_block"
        from_page_type = "bookshelf_v2"
        event_time = ActivityStack.getPreciseTime().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        // Unlike ClickOpenBookEventModel, name and id both go through StringUtils.fallbackIfEmpty
        // with "none" as the fallback, since either may arrive null.
        content = ContentParam.toJsonStr(ContentParam(StringUtils.fallbackIfEmpty(bookName, "none"),pos,StringUtils.fallbackIfEmpty(bookId, "none"),"inner_book"))
    }

}
