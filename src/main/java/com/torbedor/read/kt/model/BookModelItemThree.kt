package com.torbedor.read.kt.model

import com.torbedor.read.kt.bookdetail.model.IBookModelItem

/** A book detail row of up to three recommended books. */
class BookModelItemThree(val list: MutableList<RecommendItem>) : IBookModelItem {
    override fun getType() = 5
}

/** The book detail list's first row: a spacer as tall as the header pager above it. */
class BookModelItemHeader : IBookModelItem {
    override fun getType() = 7
}
