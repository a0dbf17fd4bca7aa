package com.torbedor.read.kt.model

/** A page of books recommended for a book (store/book/recommend_by_book/page). */
data class RecommendByBooKBody(
    var data: List<RecommendByBooKItem>? = null,
    var page: PageInfo = PageInfo()
)

/** One recommended book: id, kind (0 EBK3, 1 EPUB, 2 comic), name, cover and comma-separated tags. */
data class RecommendByBooKItem(
    var book_id: Long = 0,
    var book_type: Int = 0,
    var display_book_name: String = "",
    var pic_url: String? = null,
    var tag: String? = null
)
