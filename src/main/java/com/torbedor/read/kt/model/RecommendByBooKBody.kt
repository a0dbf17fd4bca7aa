package com.torbedor.read.kt.model

/** Books recommended after a book, one page of them. */
data class RecommendByBooKBody(
    var data: List<RecommendByBooKItem>? = null,
    var page: Page2 = Page2()
)

/** A recommended book: id, type, display name, cover and comma-separated tags. */
data class RecommendByBooKItem(
    var book_id: Long = 0,
    var book_type: Int = 0,
    var display_book_name: String? = null,
    var pic_url: String? = null,
    var tag: String? = null
)

/** The paging of a list: the page returned and how many there are. */
data class Page2(
    var currentPage: Int = 0,
    var totalPage: Int = 0
)
