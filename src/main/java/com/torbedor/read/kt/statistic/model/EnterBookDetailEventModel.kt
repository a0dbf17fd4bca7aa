package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.model.BookDetail

/** 进入书籍详情页, for a book shown from its loaded detail. */
class EnterBookDetailEventModel(bookDetail: BookDetail) : EnterBookDetailPage() {

    companion object {
        /** The detail page's arrival key, shared with EnterBookDetailPage. */
        val s_page_arrive_key: String
            get() = EnterBookDetailPage.s_page_arrive_key
    }

    init {
        page_key = bookDetail.id.toString()
        book_id = bookDetail.id.toString()
        book_name = bookDetail.name ?: "none"
    }
}
