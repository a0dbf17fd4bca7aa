/*
 * Base model for reader events: it stores book id, name, type and tg, sets page, page_type and
 * page_key for the reader with the book id as key, and lets callers record the source page.
 */
package com.torbedor.read.kt.statistic.model

open class BaseReadModels(book_id: String, book_name: String, book_type: String, tg: String) : EventModel() {

    /**
     * 书籍id
     */
    val book_id: String

    /**
     * 书籍名称
     */
    val book_name: String

    /**
     * 书籍类型
     */
    val book_type: String

    val tg: String

    /**
     * Both start as empty strings rather than null, so they are never null unless a caller sets
     * them to null.
     */
    var chapter: String?
    var cid: String?

    init {
        this.book_id = book_id
        this.book_name = book_name
        this.book_type = book_type
        this.tg = tg
        chapter = ""
        cid = ""
        page = "阅读器"
        page_type = "reading"
        page_key = this@BaseReadModels.book_id
    }

    /**
     * 统一设置来源页面参数
     */
    fun setFromParam(fromPage: String, fromPageType: String, fromPageKey: String) {
        // Sets all three source fields together, so callers supply page, type and key in one call.
        from_page = fromPage
        from_page_type = fromPageType
        from_page_key = fromPageKey
    }
}
