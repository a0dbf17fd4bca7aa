package com.torbedor.read.kt.model

import app.special.SpecialItemEntity

/** One page of a topic's books. */
class SpecialDetail(val page: SpecialPage, val data: List<SpecialItemEntity>) {
    class SpecialPage(val currentPage: Int, val totalPage: Int)
}

/** A row of a topic's book list: a book, or the footer shown after the last page. */
sealed class SpecialListItem {
    data class BookItem2(val specialItem: SpecialItemEntity) : SpecialListItem()

    class FooterItem : SpecialListItem() {
        override fun equals(other: Any?) = other is FooterItem

        override fun hashCode() = 0
    }
}
